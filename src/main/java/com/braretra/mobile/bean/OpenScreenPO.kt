package com.braretra.mobile.bean

/**
 *启动页数据
 * @property createTime String
 * @property endTime String
 * @property id Int
 * @property isDelete Int
 * @property name String
 * @property pictureUrl String
 * @property recommendSwitch Int
 * @property startTime String
 * @property url String
 */
data class OpenScreenPO(
    val createTime: String,
    val endTime: String,
    val id: Int,
    val isDelete: Int,
    val name: String,
    val pictureUrl: String,
    val recommendSwitch: Int,
    val startTime: String,
    val url: String
)
