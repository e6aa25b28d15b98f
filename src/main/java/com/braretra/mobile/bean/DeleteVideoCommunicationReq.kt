/*
 * Holds a video id and an id, both strings, compared by value.
 */
package com.braretra.mobile.bean

data class DeleteVideoCommunicationReq (
    var videoId :String,
    var id :String
)
