/*
 * Holds one record with an id, a picture, a time window and integer flags.
 */
package com.braretra.mobile.bean

/**
 * Only name and url may be null.
 */
data class MarketingBean(
        var createTime: String,
        var endTime: String,
        var id: Int,
        var isDelete: Int,
        var name: String?,
        var pictureUrl: String,
        var recommendSwitch: Int,
        var startTime: String,
        var url: String?
)
