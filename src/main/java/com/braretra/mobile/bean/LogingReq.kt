/*
 * Groups phone, code and registerId strings, all mutable and non-null.
 */
package com.braretra.mobile.bean

data class LogingReq(var phone: String, var code: String, var registerId: String)
