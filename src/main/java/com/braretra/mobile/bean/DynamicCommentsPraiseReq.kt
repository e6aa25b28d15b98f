/*
 * userId has a default, so callers may pass only dynamicCommentsId.
 */
package com.braretra.mobile.bean

data class DynamicCommentsPraiseReq (
        var userId: String = "",
        var dynamicCommentsId: String
)
