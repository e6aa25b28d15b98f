/*
 * Holds only page and size, both mutable integers, with no id field.
 */
package com.braretra.mobile.bean

data class HelthBeanReq(
    var page: Int,
    var size: Int
)
