/*
 * Keeps user id, token and nickname in process memory; isLogin is true only while TOKEN is
 * non-empty.
 */
package com.braretra.mobile.main.model

import android.text.TextUtils

object UserInfoCache {
    var USERID: String? = null
    var TOKEN: String = ""
    var NIKENAME: String? = null

    //判断是否登陆过
    fun isLogin(): Boolean {
        if (TextUtils.isEmpty(TOKEN)) {
            return false
        }
        return true
    }
}
