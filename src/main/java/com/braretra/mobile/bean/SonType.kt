/*
 * Holds the id, imgUrl and name of one item; all three are non-null strings.
 */
package com.braretra.mobile.bean

data class SonType(
    var id: String,
    var imgUrl: String,
    var name: String
)
