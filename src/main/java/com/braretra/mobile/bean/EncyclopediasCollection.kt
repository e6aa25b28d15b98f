/*
 * Mutable record of one encyclopedia collection entry, with its counters, title, cover URL and
 * owner uid.
 */
package com.braretra.mobile.bean

data class EncyclopediasCollection(
    var collectionNumber: Int,
    var coverPictureUrl: String,
    var id: String,
    var readingNumber: Int,
    var title: String,
    var isDelete:String,
    var isOperation: Boolean = false,
    var isCheck: Boolean = false,
    var uid: String
)
