package com.braretra.mobile.bean

//获取热门话题请求参数
data class getTopicBean(
    var size: Int//话题数量
)
