package com.braretra.mobile.bean

/**
 * Description :版本信息
 */
data class AppVersion(
    var createTime: String,
    var id: String,
    var isPush: Boolean,
    var isUpdate: Boolean,
    var platformName: String,
    var platformType: Int,
    var platfromLink: String,
    var version: String,
    var versionDesc: String,
    var agreementVersion: String
)
