/*
 * Holds an error string together with an id; both are required, non-null and mutable.
 */
package com.braretra.mobile.bean

data class ShowNetErrorBean(
    var error: String,
    var id: String
)
