package com.braretra.mobile.bean

/**
 * Description :添加评论  返回实体
 */
data class AddReplySuccessBean(
    var item: DynamicCommentsVO,
    var isSuccess: Boolean
)
