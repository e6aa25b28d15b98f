/*
 * Page-shaped data holder whose rows list of Draft is the only mutable field; the rest are
 * read-only ints and booleans.
 */
package com.braretra.mobile.bean

data class DraftBean(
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
    var rows: List<Draft>,
    val size: Int,
    val startRow: Int,
    val total: Int
)
