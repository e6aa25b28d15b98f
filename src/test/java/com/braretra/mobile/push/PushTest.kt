/*
 * Sends hand-built JPush broadcasts straight to PushMessageReceiver, with no activity involved. A
 * connection change must copy the registration id into the jspsh_id pref. A plain notification is
 * saved as a MyNotificationMessage row. A notification whose extras name an object is not saved,
 * yet still posts. Posts go to the message_num_update channel half a second later. The test
 * records them with an observer registered before the first broadcast and advances the main looper
 * by exact amounts.
 */
package com.braretra.mobile.push

import android.content.Intent
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.braretra.mobile.db.MyNotificationMessage
import com.braretra.mobile.main.jpush.PushMessageReceiver
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun connectingStoresTheRegistrationIdAndNotificationsAreSavedOrCounted() {
        val app = RuntimeEnvironment.getApplication()
        val posted = mutableListOf<Int>()
        val observer = androidx.lifecycle.Observer<Int> { posted.add(it) }
        // observeForever has no lifecycle owner to end it, so the observer is removed explicitly
        // at the end of the test.
        LiveEventBus.get("message_num_update", Int::class.java).observeForever(observer)
        val receiver = PushMessageReceiver()
        JPushInterface.init(app)

        receiver.onReceive(app, Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true))
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
        assertEquals(JPushInterface.getRegistrationID(app), AppPrefsUtils.getString("jspsh_id"))

        receiver.onReceive(app, Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
            .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
            .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "系统通知")
            .putExtra(JPushInterface.EXTRA_ALERT, "新版本已上线"))
        val saved = LitePal.findAll(MyNotificationMessage::class.java).single()
        // The first notification is stored as type 0 and unread, with its id, title and alert
        // text. Its time is formatted to the minute, as in 2024-01-31 08:05.
        assertEquals(listOf(7, 0, 0), listOf(saved.notificationId, saved.type, saved.read))
        assertEquals("系统通知" to "新版本已上线", saved.notificationTitle to saved.notificationContent)
        assertTrue(saved.time.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertFalse(saved.isCheck)
        // Nothing has posted at 499 ms and 0 arrives at 500 ms, which pins the delay to exactly
        // half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertEquals(emptyList<Int>(), posted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(0), posted)

        // Extras of {"object":"praise"} make the posted value 1 while the table keeps its single
        // row.
        receiver.onReceive(app, Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
            .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8)
            .putExtra(JPushInterface.EXTRA_ALERT, "赞了你的动态")
            .putExtra(JPushInterface.EXTRA_EXTRA, """{"object":"praise"}"""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(0, 1), posted)
        assertEquals(1, LitePal.findAll(MyNotificationMessage::class.java).size)
        LiveEventBus.get("message_num_update", Int::class.java).removeObserver(observer)
    }
}
