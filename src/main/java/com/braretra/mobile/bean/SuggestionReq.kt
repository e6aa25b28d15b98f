/*
 * Wraps one mutable keyword string, compared and copied by value.
 */
package com.braretra.mobile.bean

data class SuggestionReq(
    var keyword: String
)
