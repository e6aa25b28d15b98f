/*
 * Holds one communication entry's content, author fields, timestamps and praise and focus flags as
 * mutable data-class properties.
 */
package com.braretra.mobile.bean

/**
 * Only isShowAll has a default (false), so every other property, including the nullable
 * hasEllipsis, must be passed when constructing.
 */
data class CommunicationInfo(
    var content: String,//	内容
    var createTime: String,
    var id: String,
    var nickName: String,
    var pictureUrl: String,
    var praiseNumber: Int,
    var timeStamp: Long,
    var userId: String,
    var praise: Boolean,
    var focus: Boolean,
    var hasEllipsis: Boolean?,
    var isShowAll: Boolean = false,
    var vip: Int,
    var isLock: Int,
    var identityState:Int
)
