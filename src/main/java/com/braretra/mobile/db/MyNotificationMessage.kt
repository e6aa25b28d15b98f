/*
 * Persists one received notification as a LitePal row, with its read state, business category and
 * text timestamp.
 */
package com.braretra.mobile.db

import org.litepal.crud.LitePalSupport

/**
 * Fields without defaults must be supplied when constructing it.
 */
data class MyNotificationMessage(
        var notificationId: Int,//通知的id
        var notificationContent: String,//消息的内容
        var notificationTitle: String,//消息的标题
        var notificationExtras: String,//消息的extras
        var read: Int = 0,//表示是否已读

        var type: Int = 0,//消息的业务分类
        var userid: String = "",//消息的业务id

        var time: String,//消息的创建时间

        var isCheck: Boolean = false,//是否是编辑状态中已被选中

        var isOperation: Boolean = false//是否存在操作按钮

) : LitePalSupport()
