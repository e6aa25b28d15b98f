/*
 * Holds one information item: title, image URLs, read count, release time and type.
 */
package com.braretra.mobile.bean

/**
 * Every field except uid must be passed to construct it.
 */
data class InforMationData(
    var id: String,
    var imgUrl: List<String>,
    var readNumber: Int,
    var releaseTime: String,
    var timeStamp: Long,
    var title: String,
    var typeId: String,
    var typeName: String,
    var userId: String,
    var uid:String=""
)
