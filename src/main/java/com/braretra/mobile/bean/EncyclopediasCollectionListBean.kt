/*
 * Describes one page of EncyclopediasCollection results plus the paging metadata around it; rows
 * is the only var, so the entries can be replaced while every count stays fixed.
 */
package com.braretra.mobile.bean

data class EncyclopediasCollectionListBean(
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
    var rows: List<EncyclopediasCollection>,
    val size: Int,
    val startRow: Int,
    val total: Int
)
