package com.braretra.mobile.bean

/**
 * Login response. An unbound WeChat/QQ account comes back with an empty phone and code holding the
 * third-party code to bind.
 */
data class UserBean(
    var id: String,//用户id
    var nickName: String,//用户昵称
    var phone: String,//手机号
    var token: String,//登录token
    var code: String//第三方未绑定时返回的code
)
