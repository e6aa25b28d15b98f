/*
 * Data class for one topic in a list; only imgUrl can be reassigned.
 */
package com.braretra.mobile.bean

data class TopicBeanItem(
        val discussNum: Int,
        val id: String,
        val joinNum: Int,
        val rank: Int,
        val title: String,
        var imgUrl: String
)
