/*
 * Pairs a list of Info rows with an integer total, the same shape as the communication holder.
 */
package com.braretra.mobile.bean

data class MyInfo(
    var rows: List<Info>,
    var total: Int
)
