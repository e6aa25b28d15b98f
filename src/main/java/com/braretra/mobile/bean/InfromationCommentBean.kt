/*
 * Carries one page of CommentBean rows with paging data: page indexes, row range, navigation page
 * numbers and first, last, next and previous flags.
 */
package com.braretra.mobile.bean

/**
 * Only rows and total can be reassigned after construction.
 */
data class InfromationCommentBean(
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
    var rows: List<CommentBean>,
    val size: Int,
    val startRow: Int,
    var total: Int
)
