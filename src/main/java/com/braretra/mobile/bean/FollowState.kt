package com.braretra.mobile.bean

//关注对象
class FollowState(
    var id: String,
    var isFollow: Boolean
)
