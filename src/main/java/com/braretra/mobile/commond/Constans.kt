package com.braretra.mobile.commond

/**
 * Shared constants of the video lists.
 */
object Constans {
    // Image processing suffix appended to recommendation picture URLs (a 300 px wide thumbnail).
    const val IMAGE_RECOMMEND = "?x-oss-process=image/resize,w_300"

    // Video type that is not high definition ("非高清" badge).
    const val VIDEO_TGHG = "1"
}
