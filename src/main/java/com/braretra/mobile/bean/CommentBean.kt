package com.braretra.mobile.bean

/**
 * All vars feed equals and hashCode, so mutating praise or isShowAll breaks lookups in hash-based
 * collections.
 */
data class CommentBean (
     var content : String,//评论内容
     var creatTime : String,//评论时间
     var id : String,//ID
     var informationId : String,//信息ID
     var name : String,//用户昵称
     var pictureUrl : String,//头像地址
     var praise : Boolean,//是否点赞 true 赞  false 未赞
     var praiseNumber : Int,//点赞数量
     var timeStamp : Long,//时间戳
     var userId : String,//评论人ID
     var hasEllipsis: Boolean?,
     var isShowAll: Boolean = false,
     var vip: Int,
     var isLock: Int,
     var identityState:Int
)
