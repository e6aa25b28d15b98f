/*
 * Request body for commenting on a news item by id.
 */
package com.braretra.mobile.bean

data class AddInformationCommentsReq(
    var messageId: String,//资讯id
    var content: String//评论内容
)
