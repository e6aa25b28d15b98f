package com.braretra.mobile.bean

/**
 * 搜索请求参数. queryType: 1视频 2资讯 3动态 4用户; the combined search sends page and size as 0.
 */
data class getSearchResultReq(
    var keyword: String,//关键字
    var queryType: Int,//搜索类型
    var page: Int,
    var size: Int
)
