/*
 * Carries one post found by search: its text, pictures, author, topic, praise and comment state,
 * with every field mutable.
 */
package com.braretra.mobile.bean

/**
 * Only nickName has a default, so callers must pass every other field, though nullable ones may be
 * null.
 */
data class SearchDynamic(
    var commentsNumber: Int,
    var content: String?,
    var createTime: String,
    var focus: Boolean,
    var id: String,
    var pictureUrl: List<String>?,
    var praise: Boolean,
    var praiseNumber: Int,
    var timeStamp: Long?,
    var topicId: String?,
    var topicInfo: String?,
    var userId: String,
    var userImg: String?,
    var heat: Int,//1热门 0 非热门
    var nickName: String = "",
    var phone: String,
    var sort: Int,//2视频 1动态
    var state: String,//1 职业 2 健康3 情感
    var hasEllipsis: Boolean?,

    /**
     * 0 非会员 1会员
     */
    var vip: Int,
    /**
     * 是否加锁（屏蔽）1是 0否
     */
    var isLock: Int
)
