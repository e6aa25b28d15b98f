package com.braretra.mobile.bean

//数据列表
data class InforMationListData(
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
        var rows: List<InforMationData>,
        val size: Int,
        val startRow: Int,
        val total: Int
)
