package com.braretra.mobile.bean

//第三方登录请求参数
data class LoginByQQReq(var accessToken:String, var openId:String)
