/*
 * Receives JPush callbacks and acts on only two of them; every other override just calls the base
 * receiver. When a notification arrives, extras containing "object" only trigger a message-count
 * event. Any other notification is first saved as a MyNotificationMessage stamped with the current
 * minute, then triggers the event. On connecting, the registration ID is stored in preferences.
 */
package com.braretra.mobile.main.jpush

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.braretra.mobile.db.MyNotificationMessage
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 自定义接收器
 */
class PushMessageReceiver :JPushMessageReceiver(){

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)

    }

    override fun onNotifyMessageOpened(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        super.onNotifyMessageOpened(context, notificationMessage)

    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)

    }

    override fun onNotifyMessageArrived(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        super.onNotifyMessageArrived(context, notificationMessage)
        // A null message is ignored, so nothing is saved or posted.
        if (notificationMessage != null){
            // notificationExtras is matched as a plain substring, so "object" appearing anywhere
            // in the extras text, as a key or inside a value, selects this branch.
            if (notificationMessage.notificationExtras.contains("object")){
                // Posts 1 on message_num_update after a 500 ms delay, while the other branch posts
                // 0, so observers can tell which kind of notification arrived.
                LiveEventBus.get<Int>("message_num_update").postDelay(1,500)
            }else{
                // The timestamp uses the default locale and time zone at minute precision, so 2:05
                // PM renders its time part as 14:05.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val date = Date()
                val timeFmt = format.format(date)
                // The record copies the push's id, content, title and raw extras, fills the
                // remaining fields with zeros, an empty string and false flags, and then calls
                // save() on it.
                MyNotificationMessage(
                    notificationMessage.notificationId,
                    notificationMessage.notificationContent,
                    notificationMessage.notificationTitle,
                    notificationMessage.notificationExtras,
                    0,
                    0,
                    "",
                    timeFmt,
                    false,
                    false
                ).save()
                LiveEventBus.get<Int>("message_num_update").postDelay(0,500)
            }
        }
    }

    override fun onNotifyMessageDismiss(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        super.onNotifyMessageDismiss(context, notificationMessage)

    }

    override fun onRegister(context: Context?, jsId: String?) {
        super.onRegister(context, jsId)

    }

    /**
     * The boolean carries the connection state, and only a true value stores the registration ID.
     */
    override fun onConnected(context: Context?, boolean: Boolean) {
        super.onConnected(context, boolean)
        if(boolean){
            // The ID is stored under jspsh_id on every successful connect; with a null context,
            // the safe call passes null to getRegistrationID.
            AppPrefsUtils.putString("jspsh_id",JPushInterface.getRegistrationID(context?.applicationContext))
        }
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)

    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)

    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)

    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)

    }

    override fun onMobileNumberOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onMobileNumberOperatorResult(context, jPushMessage)

    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)

    }
}
