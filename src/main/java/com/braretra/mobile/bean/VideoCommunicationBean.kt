package com.braretra.mobile.bean

/**
 * One page of video comments; total counts all comments, not just rows.
 */
data class VideoCommunicationBean(
    var rows: List<CommunicationInfo>,
    var total: Int
)
