package com.braretra.mobile.bean

/**
 * 动态列表请求参数. topicId is only needed for topic lists and defaults to an empty string.
 */
data class getDynamicReq(
    var page: Int,
    var size: Int,
    var topicId: String = ""//话题id
)
