/*
 * Holds the id, page and size values of a reply-list request, and all three can be reassigned.
 */
package com.braretra.mobile.bean

data class GetReplyListReq(
    var id: String,
    var page: Int,
    var size: Int
)
