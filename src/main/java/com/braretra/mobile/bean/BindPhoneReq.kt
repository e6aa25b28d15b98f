/*
 * Mutable data class carrying phone, code and otherID as strings, plus an integer bindingCode.
 */
package com.braretra.mobile.bean

data class BindPhoneReq(var phone:String,var code:String,var otherID:String,var bindingCode:Int)
