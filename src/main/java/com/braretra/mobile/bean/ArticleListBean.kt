/*
 * Carries one page of Article rows along with paging data such as the page number, page size,
 * totals, and the neighbouring and navigable page numbers.
 */
package com.braretra.mobile.bean

/**
 * Only rows is a var, so the page's article list can be replaced or extended while the paging
 * fields stay fixed.
 */
data class ArticleListBean(
    val endRow: Int,
    val firstPage: Boolean,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val lastPage: Boolean,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: MutableList<Int>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val recommendNum: Int,
    var rows: MutableList<Article>,
    val size: Int,
    val startRow: Int,
    val total: Int
)
