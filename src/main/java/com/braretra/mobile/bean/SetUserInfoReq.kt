/*
 * Pairs a phone with a registerId; both are required and non-null.
 */
package com.braretra.mobile.bean

data class SetUserInfoReq(
        var phone:String,
        var registerId:String
)
