package com.braretra.mobile.bean

/**
 * Result hint of a profile update: type says which field was saved, value echoes what was sent.
 */
data class UpDateHint(
    var type: Int,//更新类型
    var hint: String,//提示信息
    var value: String//提交的值
)
