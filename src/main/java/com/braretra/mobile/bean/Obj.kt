package com.braretra.mobile.bean

import java.util.Date

/**
 * 详情信息
 */
data class Obj(
    var collectionNumber: Int?,
    var commentsNumber: Int?,
    var id: String,
    var name: String?,
    var userImg: String?,
    var typeName: String?,
    var createTime: Date?,
    var focus: Boolean?,
    var topicId: String?,
    var topicInfo: String?,
    var content: String?,
    var imgUrl: Array<String>?,
    var isCollect: Boolean?,
    var pictureUrl: String?,
    var playNumber: Int?,
    var praise: Boolean?,
    var praiseNumber: Int?,
    var releaseTime: String?,
    var time: String?,
    var timeStamp: Long?,
    var title: String?,
    var type: String?,
    var userId: String?,
    var videoUrl: String?,
    var commentContent: String?,
    var replyComment: String?,
    var commentPhrase:String?,
    var replayContent: String?,
    var readNumber:Int?
)
