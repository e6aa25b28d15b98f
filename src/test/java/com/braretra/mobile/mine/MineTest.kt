/*
 * Covers the Mine tab and the screens it leads to, as logged-in user 1001 unless a test skips
 * login(). The screens covered are the message centre, feedback, settings, watch history, system
 * notices and collections. Screens are started directly with Robolectric or from the intent the
 * previous screen started. start() then checks that the intent targets the expected class.
 * Asynchronous results are awaited with waitFor on a view state, a toast or a store row. Local
 * system notices are saved with LitePal and counted next to the server's unread messages in the
 * badges.
 */
package com.braretra.mobile.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.db.MyNotificationMessage
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.mine.feedback.FeedbackActivity
import com.braretra.mobile.mine.message.MessageActivity
import com.braretra.mobile.mine.message.PraiseInfoActivity
import com.braretra.mobile.mine.setting.SettingActivity
import com.braretra.mobile.mine.watchhistory.WatchHistoryActivity
import com.braretra.mobile.home.video.VideoPlayActivity
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.UpdateDialogUtils
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineTest : ServerTest() {

    /**
     * These prefs make the app treat the session as user 1001, and the token is the one the server
     * knows for that user.
     */
    private fun login() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
    }

    /**
     * When the intent names a component, such as one taken from a started activity, it must be the
     * expected screen. A wrong navigation then fails here instead of silently starting another
     * screen.
     */
    private inline fun <reified A : Activity> start(intent: Intent = Intent()): A {
        intent.component?.let { assertEquals(A::class.java.name, it.className) }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Idling the main looper lets the tab switch finish, so exactly one visible MineFragment
     * exists to return.
     */
    private fun mineTab(): Pair<MainActivity, View> {
        val main = start<MainActivity>()
        main.findViewById<View>(R.id.tv_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.single { it is MineFragment && it.isVisible }.requireView()
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    /**
     * Saves one local system notice with LitePal, and it counts as one unread system message.
     */
    private fun systemNotice() =
        MyNotificationMessage(1, "内容", "系统通知", "{}", time = "2024-03-13 08:00:00").save()

    @Test
    fun mineTabLoggedInShowsTheHeaderAndTheUnreadBadgeUpTo99Plus() {
        login()
        systemNotice()
        val (main, mine) = mineTab()
        // ifEmpty keeps the wait going until the name has been filled in from the profile.
        assertEquals("晨跑小王", waitFor("header") { mine.findViewById<TextView>(R.id.tv_name).text.toString().ifEmpty { null } })
        // The seeded user is expected to have the VIP mark shown.
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.iv_vip).visibility)
        assertEquals("1", mine.findViewById<TextView>(R.id.tv_follow_num).text.toString())
        assertEquals("2", mine.findViewById<TextView>(R.id.tv_fans_num).text.toString())
        // A logged-in user sees no login button.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.bt_login).visibility)
        // two unread server messages and one local notice
        val badge = mine.findViewById<TextView>(R.id.tv_thumbsup_num)
        // Worked number: 2 unread server messages plus 1 local notice give a badge of 3.
        assertEquals("3", waitFor("badge") { badge.text.toString().takeIf { badge.visibility == View.VISIBLE } })

        // user 1002's comments on the user's post leave a message each
        repeat(97) { server.actAs1002("POST", "v1/dynamic/addComments", """{"id":"6004","content":"加油"}""") }
        // Posting on the bus makes the tab refresh its count. Worked number: 3 + 97 new comment
        // messages = 100, which is above 99 and so shows "99+".
        LiveEventBus.get("message_num_update", Int::class.java).post(1)
        waitFor("99+") { badge.text.toString().takeIf { it == "99+" } }

        // The message entry opens the message centre.
        mine.findViewById<View>(R.id.tv_message).performClick()
        assertEquals(MessageActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun mineTabLoggedOutGatesTheEntriesButNotSettings() {
        // Without login() the session is logged out.
        val (main, mine) = mineTab()
        val asked = mutableListOf<Boolean>()
        val observer = androidx.lifecycle.Observer<Boolean> { asked.add(it) }
        // observeForever receives events without a lifecycle owner, and the observer is removed
        // afterwards so it cannot record events from other steps.
        LiveEventBus.get("to_loging", Boolean::class.java).observeForever(observer)
        // The main looper is idled after each click so the bus event is delivered before the next
        // one. All eight entries, including the login button, must ask for login.
        listOf(R.id.tv_collection, R.id.tv_message, R.id.tv_feedback, R.id.tv_watch_history, R.id.tv_drafts, R.id.tv_home_page, R.id.tv_personal_data, R.id.bt_login)
            .forEach { mine.findViewById<View>(it).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        LiveEventBus.get("to_loging", Boolean::class.java).removeObserver(observer)
        assertEquals(8, asked.size)
        // MainActivity answers "to_loging" with the login screen, nothing else is opened
        generateSequence { shadowOf(main).nextStartedActivity }.forEach {
            assertEquals("com.braretra.mobile.main.login.LogingActivity", it.component!!.className)
        }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tv_toLoging).visibility)
        // Settings stays reachable while logged out.
        mine.findViewById<View>(R.id.tv_setting).performClick()
        assertEquals(SettingActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun feedbackComplaintIsSentCappedAt90AndCloses() {
        login()
        val feedback = start<FeedbackActivity>()
        // Submit starts disabled while there is no text.
        val submit = feedback.findViewById<TextView>(R.id.tv_submit)
        assertFalse(submit.isEnabled)
        // This picks the complaint type, which is stored as type 2.
        feedback.findViewById<View>(R.id.tv_feedback).performClick()
        // Worked number: 95 characters are cut to 90, and the counter reads "90/90". The stored
        // content is exactly 90 characters.
        feedback.findViewById<EditText>(R.id.et_feedback).setText("很".repeat(95))
        assertEquals("90/90", feedback.findViewById<TextView>(R.id.tv_num).text.toString())
        submit.performClick()
        waitFor("sent") { server.store().table("feedbacks").firstOrNull() }.let {
            assertEquals(2, it.get("type").asInt)
            assertEquals("很".repeat(90), it.get("content").asString)
            assertEquals("1001", it.get("userId").asString)
        }
        // After a successful send the screen finishes and then shows the thanks toast.
        waitFor("closed") { feedback.isFinishing.takeIf { it } }
        assertEquals("感谢反馈", toast())
    }

    @Test
    fun feedbackFailureKeepsTheForm() {
        login()
        val feedback = start<FeedbackActivity>()
        feedback.findViewById<EditText>(R.id.et_feedback).setText("建议")
        // With the server stopped the request fails, so the failure toast shows and the screen
        // stays open with its text.
        server.stop()
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        waitFor("failure") { toast()?.takeIf { it == "反馈失败,请稍后重试" } }
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun messageCentreShowsTheThreeBadgesAndHandsOnTheIds() {
        login()
        systemNotice()
        // user 1002 likes and comments on the user's post
        server.actAs1002("POST", "v1/dynamic/praise", """{"id":"6004"}""")
        server.actAs1002("POST", "v1/dynamic/addComments", """{"id":"6004","content":"加油"}""")
        val centre = start<MessageActivity>()
        val praise = centre.findViewById<TextView>(R.id.tv_thumbsup_num)
        // Worked number: the two seeded unread likes plus the new like give 3, and the new comment
        // gives 1.
        assertEquals("3", waitFor("praise badge") { praise.text.toString().takeIf { praise.visibility == View.VISIBLE } })
        val comment = centre.findViewById<TextView>(R.id.tv_comment_num)
        assertEquals("1", waitFor("comment badge") { comment.text.toString().takeIf { comment.visibility == View.VISIBLE } })
        // The local notice gives the system badge its 1.
        assertEquals("1", centre.findViewById<TextView>(R.id.tv_systemmessage_num).text.toString())

        centre.findViewById<View>(R.id.tv_thumbsup).performClick()
        val next = nextStarted(centre)
        assertEquals(PraiseInfoActivity::class.java.name, next.component!!.className)
        // The like screen gets every unread like id, the two seeded ones first and the new one as
        // the third.
        assertEquals(listOf("8001", "8002"), next.getStringArrayListExtra("idList")!!.take(2))
        assertEquals(3, next.getStringArrayListExtra("idList")!!.size)

        // message setting: the switch stops and resumes push through JPush
        centre.findViewById<View>(R.id.iv_setting).performClick()
        // The settings screen is started from the intent the centre started, and start() checks
        // its class.
        val setting = start<com.braretra.mobile.mine.message.MessageSettingActivity>(nextStarted(centre))
        val switch = setting.findViewById<View>(R.id.iv_notice_sel)
        // A selected switch means push is on, and each tap stops or resumes push through
        // JPushInterface.
        assertTrue(switch.isSelected)
        switch.performClick()
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(setting))
        switch.performClick()
        assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(setting))
    }

    @Test
    fun settingsCacheVersionCheckAndLogout() {
        login()
        val settings0 = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "big.bin")
        // Writes 3 MiB into the cache directory before settings opens, so its size reading
        // includes this file.
        settings0.writeBytes(ByteArray(3 * 1024 * 1024))
        val settings = start<SettingActivity>()
        val cache = settings.findViewById<TextView>(R.id.tv_eliminate_num)
        // Worked number: 3 * 1024 * 1024 bytes reads as 3.00 M, and after clearing, the size is 0K
        // and the file is gone.
        assertEquals("3.00M", cache.text.toString())
        settings.findViewById<View>(R.id.tv_eliminate).performClick()
        assertEquals("0K", cache.text.toString())
        assertEquals("缓存已清除", toast())
        assertFalse(settings0.exists())

        // the stand-in has 1.1.0, the app is 1.0.0
        settings.findViewById<View>(R.id.tv_version).performClick()
        // Only a showing update dialog counts, and the cast exposes it as UpdateDialogUtils.
        val update = waitFor("update dialog") { ShadowDialog.getShownDialogs().lastOrNull { it is UpdateDialogUtils && it.isShowing } as UpdateDialogUtils? }
        assertEquals("v1.1.0", update.findViewById<TextView>(R.id.tv_version).text.toString())
        update.dismiss()
        // Once the server's latest version equals the app's, the check shows the up-to-date toast
        // instead of a dialog.
        server.store().table("appVersions")[0].addProperty("version", "1.0.0")
        settings.findViewById<View>(R.id.tv_version).performClick()
        waitFor("latest") { toast()?.takeIf { it == "已是最新版本，无需更新" } }

        settings.findViewById<View>(R.id.tv_about).performClick()
        val about = start<com.braretra.mobile.mine.setting.AboutActivity>(nextStarted(settings))
        // About shows the app's own version name.
        assertEquals("版本1.0.0", about.findViewById<TextView>(R.id.tv_version_name).text.toString())
        about.findViewById<View>(R.id.tv_user_agreement).performClick()
        // The agreement link opens a page whose title extra names it.
        assertEquals("用户协议", nextStarted(about).getStringExtra("title"))
        settings.findViewById<View>(R.id.tv_account).performClick()
        assertEquals(com.braretra.mobile.mine.setting.AccountActivity::class.java.name, nextStarted(settings).component!!.className)

        // Logging out needs confirmation. It then clears the login prefs to false and empty
        // strings, finishes the screen and removes the token from the server.
        settings.findViewById<View>(R.id.tv_logout).performClick()
        val dialog = waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
        dialog.findViewById<View>(R.id.tvConfirmSure).performClick()
        waitFor("logged out") { settings.isFinishing.takeIf { it } }
        assertFalse(AppPrefsUtils.getBoolean("is_login"))
        assertEquals("", AppPrefsUtils.getString("Authorization"))
        assertEquals("", AppPrefsUtils.getString("id"))
        assertNull(server.store().tokens["test-token-1001"])
    }

    @Test
    fun watchHistoryListsAPlayedVideoGroupsByDayOpensTheVideoAndDeletesTheSelected() {
        login()
        // the user plays video 2001 (the seeded history holds 2003 and a video since deleted)
        val played = Robolectric.buildActivity(VideoPlayActivity::class.java, Intent().putExtra("videoId", "2001")).setup()
        waitFor("played") { server.store().where("watchRecords", "videoId", "2001").firstOrNull() }
        // The player is driven through pause, stop and destroy so that the screen is ended before
        // the history is opened.
        played.pause().stop().destroy()
        // The test expects the video's play count to read 1201 after this play.
        assertEquals(1201, server.store().byId("videos", "2001").get("playNumber").asInt)
        val history = start<WatchHistoryActivity>()
        val list = history.findViewById<RecyclerView>(R.id.rvView)
        // BaseQuickAdapter exposes its data list, so the test can wait for the three history
        // entries.
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        waitFor("history") { adapter.data.takeIf { it.size == 3 } }
        // a tall screen so that every row is laid out
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Returns the text only while the view is visible, so a hidden day header reads as null.
        fun TextView.shown() = text.toString().takeIf { visibility == View.VISIBLE }
        // The day header shows only on the first row of each group: today for the new play, then
        // one "更早" group holding both older rows.
        assertEquals(listOf("今天", "更早", null), rows.map { it.findViewById<TextView>(R.id.tv_time).shown() })
        // A record whose video was deleted shows a fixed name instead of a title.
        assertEquals("原视频已删除", rows[2].findViewById<TextView>(R.id.tv_name).text.toString())

        rows[0].findViewById<View>(R.id.rl_video).performClick()
        val play = nextStarted(history)
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        assertEquals("2001", play.getStringExtra("videoId"))

        // The steps are manage mode, select all, delete and confirm, and they empty the history
        // both in the store and in the list.
        history.findViewById<View>(R.id.tv_administration).performClick()
        history.findViewById<View>(R.id.rl_check).performClick()
        history.findViewById<View>(R.id.tv_cancle).performClick()
        val dialog = waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
        dialog.findViewById<View>(R.id.tvConfirmSure).performClick()
        waitFor("deleted") { toast()?.takeIf { it == "观看记录删除成功" } }
        assertEquals(0, server.store().table("watchRecords").size)
        // Idling lets the list update posted to the main thread apply before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, adapter.data.size)
    }

    @Test
    fun systemNoticesNewestFirstMarkedReadLinkOpensAndDelete() {
        MyNotificationMessage(1, "旧通知", "通知一", "{\"other\":\"x\"}", time = "2024-03-12 08:00:00").save()
        // Only this notice's extra JSON has webUrl and webTitle, so only its row shows the link.
        MyNotificationMessage(2, "新通知", "通知二", "{\"webUrl\":\"${server.baseUrl()}/files/html/activity.html\",\"webTitle\":\"活动\"}", time = "2024-03-13 08:00:00").save()
        val notices = start<com.braretra.mobile.mine.message.SystemMessageActivity>()
        val list = notices.findViewById<RecyclerView>(R.id.rvView)
        // Idling lets the screen load and bind the local notices before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Notices are listed newest first by their time.
        assertEquals(listOf("通知二", "通知一"), rows.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.tv_next).visibility)
        // Opening the screen marks every notice read, so none is left with read = 0.
        assertEquals(0, org.litepal.LitePal.where("read = ?", "0").find(MyNotificationMessage::class.java).size)

        rows[0].findViewById<View>(R.id.tv_next).performClick()
        val page = nextStarted(notices)
        // The link opens ProtocolActivity titled with the notice's webTitle.
        assertEquals(com.braretra.mobile.main.activity.ProtocolActivity::class.java.name, page.component!!.className)
        assertEquals("活动", page.getStringExtra("title"))

        notices.findViewById<View>(R.id.tv_administration).performClick()
        // In manage mode the tap selects the older notice, and deleting it leaves only the newer
        // one in the database.
        rows[1].findViewById<View>(R.id.rl_item).performClick()
        notices.findViewById<View>(R.id.tv_cancle).performClick()
        waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
            .findViewById<View>(R.id.tvConfirmSure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("通知二"), org.litepal.LitePal.findAll(MyNotificationMessage::class.java).map { it.notificationTitle })
    }

    @Test
    fun videoCollectionsListOpenTheVideoAndCancelTheSelected() {
        login()
        val collections = start<com.braretra.mobile.mine.collection.CollectionActivity>()
        // The video tab's view exists only once its fragment is attached, so the test waits for
        // that view.
        val tab = waitFor("video tab") {
            collections.supportFragmentManager.fragments.firstOrNull { it is com.braretra.mobile.mine.collection.fragment.VideoCollectionFragment }?.view
        }
        val list = tab.findViewById<RecyclerView>(R.id.rvView)
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // ifEmpty keeps the wait going until the collections have arrived, and the idle that
        // follows lets the rows lay out.
        waitFor("collections") { adapter.data.ifEmpty { null } }
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(0)
        assertEquals("瑜伽入门第一课", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.findViewById<View>(R.id.rl_videoitem).performClick()
        val play = nextStarted(collections)
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        // The row opens the player with the collected video's id.
        assertEquals("2007", play.getStringExtra("videoId"))

        // Manage mode is switched in the activity and reaches the tab's own select-all and cancel
        // controls, so the test idles before using them.
        collections.findViewById<View>(R.id.tv_administration).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tab.findViewById<View>(R.id.rl_check).performClick()
        tab.findViewById<View>(R.id.tv_cancle).performClick()
        waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
            .findViewById<View>(R.id.tvConfirmSure).performClick()
        waitFor("cancelled") { toast()?.takeIf { it == "取消收藏成功" } }
        // No video collections are left for 1001.
        assertEquals(emptyList<JsonObject>(), server.store().table("collects").filter { it.get("userId").asString == "1001" && it.get("targetType").asString == "video" })
    }

    @Test
    fun encyclopediaCollectionsListOpenTheArticleAndCancelTheSelected() {
        login()
        val collections = start<com.braretra.mobile.mine.collection.CollectionActivity>()
        // Tab 1 holds the encyclopedia collections, in a list with the id rc.
        collections.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabView).getTabAt(1)!!.select()
        val tab = waitFor("encyclopedia tab") {
            collections.supportFragmentManager.fragments.firstOrNull { it is com.braretra.mobile.mine.collection.fragment.EncyclopediasCollectionFragment }?.view
        }
        val list = tab.findViewById<RecyclerView>(R.id.rc)
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        waitFor("collections") { adapter.data.ifEmpty { null } }
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(0)
        assertEquals("每天需要多少蛋白质", row.findViewById<TextView>(R.id.tv_indextitle).text.toString())
        // The read count is shown with its suffix.
        assertEquals("1320次阅读", row.findViewById<TextView>(R.id.tv_readnum).text.toString())
        row.findViewById<View>(R.id.item_encyclopediasroot).performClick()
        val article = nextStarted(collections)
        assertEquals(com.braretra.mobile.health.encyclopedias.ArticleDetilActivity::class.java.name, article.component!!.className)
        assertEquals("4003", article.getStringExtra("id"))
        // The article screen gets the id and the thumbnail URL.
        assertEquals("${server.baseUrl()}/files/img/ency.png", article.getStringExtra("thumbImage"))

        collections.findViewById<View>(R.id.tv_administration).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In manage mode the row tap selects the row, and this tab's cancel button has its own id.
        list.getChildAt(0).findViewById<View>(R.id.item_encyclopediasroot).performClick()
        tab.findViewById<View>(R.id.tv_collectionCancle).performClick()
        waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
            .findViewById<View>(R.id.tvConfirmSure).performClick()
        waitFor("cancelled") { toast()?.takeIf { it == "取消收藏成功" } }
        // The single collected article is gone from both the list and the store.
        assertEquals(0, adapter.data.size)
        assertEquals(emptyList<JsonObject>(), server.store().table("collects").filter { it.get("userId").asString == "1001" && it.get("targetType").asString == "encyclopedia" })
    }
}
