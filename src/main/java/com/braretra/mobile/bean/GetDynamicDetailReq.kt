/*
 * Holds an item id with page number and page size for paged lookups.
 */
package com.braretra.mobile.bean

data class GetDynamicDetailReq(
    var size: Int,
    var id: String,
    var page: Int
)
