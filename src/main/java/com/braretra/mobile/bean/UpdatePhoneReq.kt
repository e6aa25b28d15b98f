package com.braretra.mobile.bean

//修改手机号请求参数
data class UpdatePhoneReq(
    var phone: String,//新手机号
    var code: String//验证码
)
