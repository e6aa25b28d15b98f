/*
 * Holds one page of recommended videos: rows carries the items, while the page numbers, row
 * bounds, totals and next or previous flags describe where this page sits among all pages.
 */
package com.braretra.mobile.bean

data class RecommendVideoBean(
        var endRow:Int
    ,var firstPage:Boolean
    ,var hasNextPage:Boolean
    ,var hasPreviousPage:Boolean
    ,var lastPage:Boolean
    ,var navigateFirstPage:Int
    ,var navigateLastPage:Int
    ,var navigatePages:Int
    ,var navigatepageNums:MutableList<Int>
    ,var nextPage:Int
    ,var pageNum:Int
    ,var pageSize:Int
    ,var pages:Int
    ,var prePage:Int
    ,var recommendNum:Int
    ,var rows:MutableList<RecommendVideoInfo>
    ,var size:Int
    ,var startRow:Int
    ,var total:Int
)
