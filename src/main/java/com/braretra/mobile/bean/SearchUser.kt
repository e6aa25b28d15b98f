/*
 * Mutable record of a user's profile fields, with generated equals, hashCode and copy over all
 * sixteen properties.
 */
package com.braretra.mobile.bean

/**
 * Only isMutualFollow may be null.
 */
data class SearchUser(
    var birthday : String,
    var createTime : String,
    var describes: String,
    var fansNumber : Int,
    var followNumber : Int,
    var gender : String,
    var generate : Int,
    var id : String,
    var introduce : String,
    var isMutualFollow: String?,
    var nickName : String,
    var phone : String,
    var pictureUrl : String,
    var timeStamp : Long,
    var vip : Int,
    var isLock : Int
)
