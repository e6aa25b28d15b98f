/*
 * Carries the full state of one item: author, text, pictures, topic, praise and comment counts,
 * and the comments themselves.
 */
package com.braretra.mobile.bean

import java.util.Date

/**
 * Every field is a var; pictureUrl is an Array, so generated equals and hashCode compare it by
 * reference, not content.
 */
data class DynamicDetailsData(
    var id: String,
    var userId: String,
    var userImg: String?,
    var nickName: String?,
    var createTime: Date?,
    var timeStamp: Long?,
    var focus: Boolean,
    var topicId: String?,
    var topicInfo: String?,
    var content: String?,
    var pictureUrl: Array<String>?,
    var ignore: String?,
    var praise: Boolean,
    var praiseNumber: Int,
    var commentsNumber: Int,
    var comments: List<DynamicCommentsVO>,
    var vip: Int
)
