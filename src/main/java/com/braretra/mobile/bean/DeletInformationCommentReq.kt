/*
 * Carries a message id and a comment id, both strings, as one request.
 */
package com.braretra.mobile.bean

data class DeletInformationCommentReq(var messageId: String, var messageCommentsId: String)
