/*
 * Carries a video id with a praise count; both fields are mutable.
 */
package com.braretra.mobile.bean

data class VideoPraiseEvent(
        var videoId: String,
        var praiseNumber: Int
)
