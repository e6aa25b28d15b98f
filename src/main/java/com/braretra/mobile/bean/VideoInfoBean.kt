/*
 * Holds one video's fields as a mutable record; only videoDefinition, videoSdUrl and videoFdUrl
 * may be null.
 */
package com.braretra.mobile.bean

/**
 * Equality and hashCode cover every property, so changing any var also changes both.
 */
data class VideoInfoBean(
        var collectionNumber: Int,
        var commentsNumber: Int,
        var id: String,
        var isCollect: Boolean,
        var pictureUrl: String,
        var playNumber: Int,
        var showPlayNumber: Int,
        var praise: Boolean,
        var praiseNumber: Int,
        var releaseTime: String,
        var time: String,
        var timeStamp: Long,
        var title: String,
        var type: String,
        var userId: String,
        var videoUrl: String,
        var videoDefinition: String?,
        var videoSdUrl: String?,
        var videoFdUrl: String?,
        var exerciseTogether: Int,
        var uid: String
)
