/*
 * Holds one article's title, cover, read and collection counts; collect defaults to false.
 */
package com.braretra.mobile.bean

data class Article(
    var collectionNumber: Int,
    var coverPictureUrl: String,
    var id: String,
    var readingNumber: Int,
    var title: String,
    var collect:Boolean =false,
    var uid:String
)
