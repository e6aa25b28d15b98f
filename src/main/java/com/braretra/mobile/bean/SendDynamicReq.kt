/*
 * Carries a post's content, which is required; topicId, pictureUrl and topicInfo default to null
 * and may be omitted.
 */
package com.braretra.mobile.bean

data class SendDynamicReq(
        var topicId: String? = null,
        var pictureUrl: String? = null,
        var topicInfo: String? = null,
        var content: String
)
