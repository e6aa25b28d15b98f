/*
 * Describes one tab: id, title, sort value, timestamp and status flags.
 */
package com.braretra.mobile.bean

data class EncyclopediasTabBeanItem(
    var creatTime: String,
    var enable: Boolean,
    var id: String,
    var isDelete: Int,
    var sort: Int,
    var title: String,
    var isCheck: Boolean = false
)
