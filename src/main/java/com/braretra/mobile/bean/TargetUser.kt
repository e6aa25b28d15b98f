/*
 * Holds the same fourteen properties as TargetToUser, but as a separate type, so instances of the
 * two never compare equal.
 */
package com.braretra.mobile.bean

data class TargetUser(
        var authenticationTime: String,
        var birthday: String?,
        var createTime: String,
        var describes: String,
        var fansNumber: Int,
        var followNumber: Int,
        var gender: String,
        var generate: Int,
        var id: String,
        var introduce: String?,
        var nickName: String,
        var phone: String,
        var pictureUrl: String?,
        var vip: Int
)
