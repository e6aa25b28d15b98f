package com.braretra.mobile.bean

//获取推荐视频请求参数
data class GetRecommendVideoReq(
    var videoId: String,
    var typeId: String,
    var page: Int,
    var size: Int
)
