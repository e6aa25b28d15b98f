/*
 * Immutable video entry with string ids, nickname, time and title, plus Int play and praise
 * counts.
 */
package com.braretra.mobile.bean

data class HomePageVideoBeanItem(
    val id: String,
    val nickName: String,
    val playNumber: Int,
    val praiseNumber: Int,
    val time: String,
    val title: String,
    val userId: String
)
