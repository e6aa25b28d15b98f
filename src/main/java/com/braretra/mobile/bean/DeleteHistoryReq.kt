/*
 * Wraps a list of string ids in one reassignable field, compared by value.
 */
package com.braretra.mobile.bean

data class DeleteHistoryReq (
    var idList : List<String>
)
