/*
 * Holds one reply to a dynamic comment, tied to its parent through dynamicCommentsId, with
 * optional target-user fields and flags for showing collapsed text.
 */
package com.braretra.mobile.bean

import java.util.Date

data class DynamicCommentsReplyVO(
    var id: String,
    var userId: String,
    var dynamicCommentsId: String,
    var nickName: String,
    var replyContent: String?,
    var timeStamp: Long?,
    var createTime: Date?,
    var replyUserName: String?,
    var replyUserId: String?,
    var hasEllipsis: Boolean?,
    var isShowAll: Boolean = false,
//共享权限 0 为不共享//1:共享
    var isLock: Int

)
