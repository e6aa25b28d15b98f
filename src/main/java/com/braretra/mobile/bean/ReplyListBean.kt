/*
 * Carries one page of paged results: the Info rows plus page numbers, flags and counts that place
 * that page in the whole set.
 */
package com.braretra.mobile.bean

/**
 * Only rows and total are var, so they can be reassigned after construction.
 */
data class ReplyListBean(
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
    var rows: List<Info>,
    val size: Int,
    val startRow: Int,
    var total: Int
) {
}
