/*
 * Holds a video id with page and size values, and every field can be reassigned.
 */
package com.braretra.mobile.bean

data class GetVideoCommunicationReq(
    var videoId: String,//视频ID
    var page: Int,
    var size: Int
)
