/*
 * Mutable record for one watch-history entry; only isCheck and isOperation have defaults, both
 * false, so callers must supply every other field.
 */
package com.braretra.mobile.bean

data class WatchHistory(
    var tagName:String,
    var id:String,
    var pictureUrl:String,
    var playNumber:Int,
    var showPlayNumber:Int,
    var time:String,
    var title:String,
    var videoUrl:String,
    var watchTime:String,
    var isDelete:String,
    var isCheck:Boolean=false,
    var isOperation:Boolean=false,
    var exerciseTogether:Int,
    var uid:String
)
