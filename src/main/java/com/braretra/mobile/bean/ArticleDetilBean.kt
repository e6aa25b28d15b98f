/*
 * Holds one article's body, title, type and release time, plus a collect flag and collection and
 * reading counts that can be changed in place.
 */
package com.braretra.mobile.bean

data class ArticleDetilBean(
    var collect: Boolean,
    var collectionNumber: Int,
    val content: String,
    val id: String,
    var readingNumber: Int,
    val releaseTime: String,
    val timeStamp: Long,
    val title: String,
    val type: String,
    val typeName: String
)
