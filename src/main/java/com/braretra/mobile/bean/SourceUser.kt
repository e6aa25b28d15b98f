/*
 * Holds one user's profile fields. Only birthday, introduce and pictureUrl may be null. Counts and
 * flags such as fansNumber, vip and isLock are Int.
 */
package com.braretra.mobile.bean

data class SourceUser(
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
    var vip: Int,
    var isLock: Int
)
