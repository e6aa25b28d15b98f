package com.braretra.mobile.bean

/**
 * Only module, contentTotal and content are required. The other fields default to empty strings.
 */
data class AddDraftsReq(
    var module: String,//模块名标识
    var contentTotal: String,
    var content: String,//帖子内容
    var topicId: String = "",//论坛话题id
    var pictureUrl: String = "",//图片地址
    var topicInfo: String = "",//话题名称
    var id: String = ""//帖子id
    )
