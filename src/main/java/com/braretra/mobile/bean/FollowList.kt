/*
 * Describes one user in a follow list: follow status, fan count, nickname, picture and flags.
 */
package com.braretra.mobile.bean

data class FollowList (
        var id: String,
        var isMutualFollow: String,
        var fansNumber: Int,
        var nickName: String,
        var pictureUrl: String,
        var isLock: Int,
        var vip: Int
)
