/*
 * Describes one banner entry with its picture, title, module and promote method; the project id,
 * jump URL and id may be null.
 */
package com.braretra.mobile.bean

data class BannerBeanItem(
    var createTime: String,
    var module: Int,
    var pictureUrl: String,
    var projectId: String?,
    var promoteMethod: Int,
    var title: String,
    var updateTime: String,
    var jumpUrl: String?,
    var id: String?
)
