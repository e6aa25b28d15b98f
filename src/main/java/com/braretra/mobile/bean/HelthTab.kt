/*
 * Immutable record of one tab: id, name, enable flag, integer delete marker, sort value and
 * creation-time string.
 */
package com.braretra.mobile.bean

data class HelthTab(
    val creatTime: String,
    val enable: Boolean,
    val id: String,
    val isDelete: Int,
    val name: String,
    val sort: Int
)
