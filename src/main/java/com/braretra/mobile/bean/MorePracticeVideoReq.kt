/*
 * A mutable request holder: type id, page, size and status are required, while three nullable
 * query fields default to empty strings.
 */
package com.braretra.mobile.bean

data class MorePracticeVideoReq(
    var typeId: String,
    var page: Int,
    var size: Int,
    var status: String,
    var queryKey: String? = "",
    var queryValue: String? = "",
    var orderValue: String? = ""
)
