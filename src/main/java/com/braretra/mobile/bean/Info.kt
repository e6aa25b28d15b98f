/*
 * Holds one reply record: author, replied-to user, text, timestamps and display flags.
 */
package com.braretra.mobile.bean

/**
 * Only isShowAll has a default (false), and only hasEllipsis accepts null.
 */
data class Info(
    var createTime: String,
    var dynamicCommentsId: String,
    var id: String,
    var nickName: String,
    var replyContent: String,
    var replyUserName: String,
    var replyUserId: String,
    var timeStamp: Long,
    var userId: String,
    var pictureUrl: String,
    var hasEllipsis: Boolean?,
    var isShowAll: Boolean = false,
    var vip: Int,
    var isLock: Int
)
