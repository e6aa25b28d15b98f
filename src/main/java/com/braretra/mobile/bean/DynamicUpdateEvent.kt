/*
 * Pairs an id with a type string as one update notice.
 */
package com.braretra.mobile.bean

data class DynamicUpdateEvent(
    var id: String,
    var type: String
)
