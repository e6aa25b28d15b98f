package com.braretra.mobile.bean

/**
 * Description :添加视频评论
 */
data class AddVideoCommentReq(
    var videoId: String,
    var content: String
)
