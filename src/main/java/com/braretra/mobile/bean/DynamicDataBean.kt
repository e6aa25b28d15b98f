/*
 * Holds one page of paged results: the row list plus counters and flags for moving between pages.
 */
package com.braretra.mobile.bean

/**
 * Only rows is a var, so the page's list can be swapped after construction while the paging
 * numbers stay fixed.
 */
data class DynamicDataBean(
    val endRow: Int,
    val firstPage: Boolean,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val lastPage: Boolean,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val recommendNum: Int,
    var rows: List<Data>,
    val size: Int,
    val startRow: Int,
    val total: Int
) {

}
