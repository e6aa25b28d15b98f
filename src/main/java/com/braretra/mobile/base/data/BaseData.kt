package com.braretra.mobile.base.data

/**
 * Response envelope without payload: code 200 means success, message describes the result.
 */
open class BaseData(
    // 返回code
    var code: Int,
    // 返回信息
    var message: String
)
