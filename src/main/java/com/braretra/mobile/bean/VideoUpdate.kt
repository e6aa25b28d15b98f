/*
 * Groups user, type and video ids with an isSetUrl flag.
 */
package com.braretra.mobile.bean

data class VideoUpdate(
        var userId: String,
        var typeId: String,
        var videoId: String,
        var isSetUrl: Boolean
)
