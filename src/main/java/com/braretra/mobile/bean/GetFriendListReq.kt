package com.braretra.mobile.bean

//获取好友列表参数
data class GetFriendListReq(
    var userId: String,
    var page: Int,
    var size: Int
)
