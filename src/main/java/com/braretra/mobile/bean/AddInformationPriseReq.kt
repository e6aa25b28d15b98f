/*
 * Request body identifying the comment to be liked by id.
 */
package com.braretra.mobile.bean

data class AddInformationPriseReq(
    var commentId: String//评论id
)
