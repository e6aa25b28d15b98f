package com.braretra.mobile.bean

/**
 * Description :添加评论
 */
data class AddReplyReq(
    var dynamicCommentsId: String,
    var replyContent: String,
    var userId: String,
    var replyUserId: String,
    var replyUserName: String,
    var replyCommentsId: String
)
