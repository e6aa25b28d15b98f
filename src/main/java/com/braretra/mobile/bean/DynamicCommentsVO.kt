/*
 * Holds one comment on a dynamic, with author details, praise state and count, a follow flag, and
 * an optional list of DynamicCommentsReplyVO replies nested inside.
 */
package com.braretra.mobile.bean

import java.util.Date

/**
 * replyNumber is a separate field from replies and defaults to 0; isShowAll defaults to false.
 * Text, time and replies may be null, while ids, counts, vip and isLock must always be supplied.
 */
data class DynamicCommentsVO(var id: String,
                             var userId: String,
                             var pictureUrl:String?,
                             var nickName: String?,
                             var createTime: Date?,
                             var timeStamp: Long?,
                             var praise: Boolean,
                             var praiseNumber: Int,
                             var content:String?,
                             var replies: List<DynamicCommentsReplyVO>?,
                             var replyNumber: Int=0,
                             var focus: Boolean,
                             var dynamicId: String,
                             var hasEllipsis: Boolean?,
                             var isShowAll:Boolean=false,
                             var vip:Int,
                             //共享权限 0 为不共享//1:共享
                             var isLock: Int,
                             var dynamicUserId: String
)
