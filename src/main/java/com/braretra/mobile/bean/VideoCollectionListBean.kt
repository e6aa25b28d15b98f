package com.braretra.mobile.bean

/**
 * 视频收藏列表. rows may be null when nothing is collected.
 */
data class VideoCollectionListBean(
    var rows: List<VideoCollectionBean>?
)
