package com.braretra.mobile.bean

//申请获取验证码
class GetCodeReq(
    var phone: String,
    var type: Int
)
