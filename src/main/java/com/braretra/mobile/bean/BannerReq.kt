/*
 * Mutable data class holding one integer, module, for use as a request.
 */
package com.braretra.mobile.bean

data class BannerReq(var module:Int)
