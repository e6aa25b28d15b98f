package com.braretra.mobile.bean

//获取资讯文章列表
data class GetInformationListReq(
    var page: Int,
    var size: Int,
    var id: String
)
