/*
 * Request body pairing a target id with comment text.
 */
package com.braretra.mobile.bean

data class AddCommentsReq(
    var id: String,
    var content: String
)
