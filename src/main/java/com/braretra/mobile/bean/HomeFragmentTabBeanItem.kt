/*
 * One tab entry with an enable flag, id, name and Int sort value.
 */
package com.braretra.mobile.bean

data class HomeFragmentTabBeanItem(
    val enable: Boolean,
    val id: String,
    val name: String,
    val sort: Int
)
