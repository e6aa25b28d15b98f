/*
 * Holds one page of Row results with its paging flags, navigation page numbers and counts; only
 * pageNum, pageSize, pages, prePage, rows, size and total can be reassigned later.
 */
package com.braretra.mobile.bean

data class DataBean(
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
    var pageNum: Int,
    var pageSize: Int,
    var pages: Int,
    var prePage: Int,
    val recommendNum: Int,
    var rows: List<Row>,
    var size: Int,
    val startRow: Int,
    var total: Int,
    val count: Int
)
