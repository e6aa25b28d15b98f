/*
 * Request body for posting a comment on a video.
 */
package com.braretra.mobile.bean

data class AddInformationCommunicationReq(
    var videoId: String,
    var content: String//发送评论
)
