/*
 * Data class whose equality covers every field; pictureUrl, topicId and topicInfo accept null.
 */
package com.braretra.mobile.bean

data class Draft(
    var content: String,
    var contentTotal: String,
    var createTime: String,
    var id: String,
    var module: String,
    var pictureUrl: List<String>?,
    var timeStamp: Long,
    var topicId: String?,
    var topicInfo: String?
)
