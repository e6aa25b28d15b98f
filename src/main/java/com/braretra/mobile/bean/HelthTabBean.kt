/*
 * Wraps a list of HelthTab rows with paging counters such as pageNum, pageSize, pages, total and
 * the next and previous page numbers. Only rows is a var, so the list can be replaced after the
 * object is built while every paging value stays fixed.
 */
package com.braretra.mobile.bean

/**
 * Each numeric paging field is a non-null Int, and navigatepageNums holds a list of page numbers
 * alongside them.
 */
data class HelthTabBean(
    val endRow: Int,
    val firstPage: Boolean,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val lastPage: Boolean,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val recommendNum: Int,
    var rows: List<HelthTab>,
    val size: Int,
    val startRow: Int,
    val total: Int
)
