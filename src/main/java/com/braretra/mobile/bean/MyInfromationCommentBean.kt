/*
 * Wraps a list of CommentBean rows with an integer total; generated copy and equality cover both.
 */
package com.braretra.mobile.bean

data class MyInfromationCommentBean(
    var rows: List<CommentBean>,
    var total: Int
)
