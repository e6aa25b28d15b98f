package com.braretra.mobile.base.data

/**
 * Common response envelope: code and message describe the result, data carries the payload of type
 * T.
 */
data class BaseRsp<T>(
    // 返回code
    var code: Int,
    // 返回信息
    var message: String,
    // 返回数据
    var data: T
)
