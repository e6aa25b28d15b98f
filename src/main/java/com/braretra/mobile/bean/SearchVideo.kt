/*
 * Mutable record of a video's metadata and counters, with generated equals, hashCode and copy over
 * all twenty properties.
 */
package com.braretra.mobile.bean

/**
 * No property is nullable, and timeStamp is the only Long.
 */
data class SearchVideo(
    var collectionNumber : Int,
    var commentsNumber : Int,
    var heat: Int,
    var id : String,
    var isDelete: String,
    var label: String,
    var pictureUrl: String,
    var playNumber: Int,
    var showPlayNumber: Int,
    var praiseNumber: Int,
    var releaseTime: String,
    var time: String,
    var timeStamp:Long,
    var title:String,
    var type: String,
    var uid: String,
    var userId: String,
    var videoUrl: String,
    var praise: Boolean,
    var exerciseTogether: Int,
)
