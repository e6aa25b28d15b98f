/*
 * Holds one record's values as plain mutable properties, with no behavior beyond the equality,
 * copy and string members Kotlin generates for data classes.
 */
package com.braretra.mobile.bean

/**
 * Every property is var, so changing one after the instance is used as a hash key changes its
 * hash. Callers may omit pictureUrl, nickName and role, which default to empty strings or zero.
 */
data class Data(
    var commentsNumber: Int,
    var content: String?,
    var createTime: String,
    var focus: Boolean,
    var id: String,
    var imgUrl: List<String>?,
    var name: String?,
    var pictureUrl: String = "",
    var praise: Boolean,
    var praiseNumber: Int,
    var timeStamp: Long?,
    var topicId: String?,
    var topicInfo: String?,
    var userId: String,
    var userImg: String?,
    var heat: Int,
    var nickName: String = "",
    var phone: String,
    var sort: Int,
    var state: String,
    var hasEllipsis: Boolean?,
    var vip: Int,
    var isLock: Int,
    var role: Int = 0
)
