/*
 * Robolectric tests for the news-detail screen, run against the test server's seeded store. Each
 * test opens news 3001 after adding a newer comment, 7101, by user 1002, so the list always starts
 * with two rows. The tests then click views and check four things: shown texts, the custom toast,
 * started intents and dialogs, and the server store's rows. login() writes the preference keys
 * before detail() builds the activity, so the screen is created already logged in as user 1001.
 * That user is the author of the seeded comment 7004.
 */
package com.braretra.mobile.health

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InformationDetailTest : ServerTest() {
    /**
     * Every row added here targets information 3001, so it shows under the news the tests open.
     * createTime sets the list order, newest first, so the time strings decide row indices.
     */
    private fun comment(id: String, userId: String, content: String, time: String) = server.store().table("comments").add(JsonObject().apply {
        addProperty("id", id); addProperty("targetType", "information"); addProperty("targetId", "3001")
        addProperty("userId", userId); addProperty("content", content); addProperty("createTime", time)
    })

    // News 3001 has the seeded comment 7004 "有道理" of user 1001; 7101 of user 1002 is newer.
    private fun detail(): InfromationDetilActivity {
        // With the seeded 7004 this makes two comments, and 7101 is the newer, so it sits at row
        // 0.
        comment("7101", "1002", "写得很好", "2024-03-12 09:00:00")
        val intent = Intent(RuntimeEnvironment.getApplication(), InfromationDetilActivity::class.java)
            .putExtra("id", "3001").putExtra("thumbImage", "")
        // setup() takes the activity through create, start, resume and visible, so the first
        // comment request is already sent when get() returns.
        val detail = Robolectric.buildActivity(InfromationDetilActivity::class.java, intent).setup().get()
        // takeIf yields null until at least two rows are laid out, since the comments arrive after
        // the activity is built.
        waitFor("comments") { detail.rows().takeIf { it.childCount >= 2 } }
        return detail
    }

    /**
     * The rows are the RecyclerView's laid-out children, so row(i) counts bound views on screen,
     * not adapter positions.
     */
    private fun Activity.rows() = findViewById<RecyclerView>(R.id.rvView)

    private fun Activity.row(i: Int) = rows().getChildAt(i)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // The send button takes one tap a second.
    private fun send(detail: Activity) {
        // 1100 ms leaves a margin over the one-second gap, so back-to-back send calls in one test
        // are not swallowed.
        Thread.sleep(1100)
        detail.findViewById<View>(R.id.tv_send).performClick()
        idle()
    }

    /**
     * Runs the queued main-looper tasks, so work posted by a click, such as toasts and dialogs,
     * has happened before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the message from the app's custom toast layout; null when no toast has been shown or
     * it lacks that view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Passing null leaves no active network, which the screen treats as offline, as the last
        // test shows.
        shadowOf(cm).setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    private fun login() {
        // User id 1001 is the author of the seeded comment 7004, so that comment counts as the
        // user's own.
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
    }

    @Test
    fun loggedOutTheDetailShowsTheNewsAndCommentsAndAsksForLogin() {
        val detail = detail()
        assertEquals("每天走一万步真的有必要吗", detail.text(R.id.tv_title))
        assertEquals("健康资讯", detail.text(R.id.tv_tag))
        assertEquals("1521次阅读", detail.text(R.id.tv_num))
        assertEquals("全部评论(2)", detail.text(R.id.tv))
        // 7101 (12 March) is newer than the seeded 7004, so it comes first.
        assertEquals(listOf("写得很好", "有道理"), (0..1).map { detail.row(it).findViewById<TextView>(R.id.tv_content).text.toString() })

        val toLogin = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { toLogin.add(it) }
        // The three taps below each post true on this bus key instead of acting. The observer
        // collects what they post.
        LiveEventBus.get("to_loging", Boolean::class.java).observeForever(observer)
        detail.findViewById<View>(R.id.tv_hint).performClick()
        detail.row(0).findViewById<View>(R.id.rl_praise).performClick()
        detail.row(0).findViewById<View>(R.id.img_heard).performClick()
        // The posted values are delivered before the observer is removed, and removal keeps it
        // from catching posts in later tests.
        idle()
        LiveEventBus.get("to_loging", Boolean::class.java).removeObserver(observer)
        assertEquals(listOf(true, true, true), toLogin)
    }

    @Test
    fun loggedInTheUserCommentsWithinTheLimitsPraisesAndDeletesOwnComments() {
        login()
        val detail = detail()
        val input = detail.findViewById<EditText>(R.id.et_send)
        // Whitespace only is rejected like empty input, so the content is trimmed before the
        // check.
        input.setText("   ")
        send(detail)
        assertEquals("请输入内容", toast())
        // 501 characters is one over the 500-character limit in the toast. Exactly 500 would pass.
        input.setText("长".repeat(501))
        send(detail)
        assertEquals("输入超过限制，最多支持500字", toast())
        input.setText("说得对")
        send(detail)
        // The count going from 2 to 3 marks the server's answer. Only after it are the toast, the
        // cleared input and the new top row checked.
        waitFor("comment added") { detail.text(R.id.tv).takeIf { it == "全部评论(3)" } }
        assertEquals("评论成功", toast())
        assertEquals("", input.text.toString())
        // After this the rows are: 0 the new comment, 1 comment 7101 of user 1002, and 2 the own
        // comment 7004.
        assertEquals("说得对", waitFor("new row") { detail.row(0)?.findViewById<TextView>(R.id.tv_content)?.text?.toString() })

        // praise and unpraise the other user's comment (row 1)
        detail.row(1).findViewById<View>(R.id.rl_praise).performClick()
        // One praise shows "1". When the count falls back to zero the label shows the word 点赞, not
        // "0", as the next wait expects.
        waitFor("praised") { detail.row(1).findViewById<TextView>(R.id.tv_praise).text.toString().takeIf { it == "1" } }
        // Praises of comments are stored under the target type "informationComment", keyed by user
        // and comment id.
        assertTrue(server.store().praised("1001", "informationComment", "7101"))
        detail.row(1).findViewById<View>(R.id.rl_praise).performClick()
        waitFor("unpraised") { detail.row(1).findViewById<TextView>(R.id.tv_praise).text.toString().takeIf { it == "点赞" } }
        assertEquals(false, server.store().praised("1001", "informationComment", "7101"))

        // the own avatar opens the own homepage; delete the own comment "有道理" (row 2)
        detail.row(2).findViewById<View>(R.id.img_heard).performClick()
        val own = shadowOf(detail).nextStartedActivity
        // For the own avatar the homepage gets type 0 and an empty id. Another user's avatar gets
        // type 1 and their id, as checked below.
        assertEquals(listOf(HomepageActivity::class.java.name, 0, ""), listOf(own.component!!.className, own.getIntExtra("type", -1), own.getStringExtra("id")))
        // The own comment's menu offers delete. Delete then opens a confirm dialog, so each step
        // needs idle() before the next dialog lookup.
        detail.row(2).findViewById<View>(R.id.iv_report).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirmSure).performClick()
        waitFor("comment deleted") { detail.text(R.id.tv).takeIf { it == "全部评论(2)" } }
        // The rows are now the new comment and 7101, so row 1 below is the other user's comment.
        assertEquals(listOf("说得对", "写得很好"), waitFor("rows") {
            (0 until detail.rows().childCount).map { detail.row(it).findViewById<TextView>(R.id.tv_content).text.toString() }.takeIf { it.size == 2 }
        })
        assertEquals(null, server.store().byId("comments", "7004"))

        // the other user's avatar opens their homepage; their comment can be reported
        detail.row(1).findViewById<View>(R.id.img_heard).performClick()
        val home = shadowOf(detail).nextStartedActivity
        assertEquals(HomepageActivity::class.java.name, home.component!!.className)
        assertEquals(1, home.getIntExtra("type", -1))
        assertEquals("1002", home.getStringExtra("id"))
        detail.row(1).findViewById<View>(R.id.iv_report).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_report).performClick()
        val report = shadowOf(detail).nextStartedActivity
        assertEquals("com.braretra.mobile.community.dynamic.ReportActivity", report.component!!.className)
        // The report screen gets type "6", the comment author as reverseInformerId, the comment id
        // and an empty image url, all as string extras.
        assertEquals(listOf("6", "1002", "7101", ""), listOf("type", "reverseInformerId", "id", "imgUrl").map { report.getStringExtra(it) })
    }

    @Test
    fun longCommentsExpandAndCollapseMoreCommentsLoadAndTheNewsShares() {
        login()
        (1..14).forEach { comment("78$it", "1002", "评论$it", "2024-03-01 %02d:00:00".format(it)) }
        // Ten lines with the newest date put this comment at row 0 and push it past the seven-line
        // cap. In all there are 17 comments.
        comment("7102", "1002", (1..10).joinToString("\n"), "2024-03-13 09:00:00")
        val detail = detail()
        // The show-all link appears only once the content is cut at seven lines.
        val showAll = waitFor("全文") { detail.row(0).findViewById<View>(R.id.tv_showAll).takeIf { it.visibility == View.VISIBLE } }
        val text = detail.row(0).findViewById<TextView>(R.id.tv_content)
        assertEquals(7, text.maxLines)
        // Expanding hides the link and appends a clickable " 收起" span. Clicking that span
        // collapses the text back to seven lines and shows the link again.
        showAll.performClick()
        idle()
        assertEquals(View.GONE, showAll.visibility)
        assertTrue(text.text.endsWith(" 收起"))
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        idle()
        assertEquals(View.VISIBLE, showAll.visibility)
        assertEquals(7, text.maxLines)

        // 17 comments: page 1 holds 15, load more adds the last two and ends paging
        val refresh = detail.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // The first page holds 15 of the 17 comments.
        assertEquals(15, detail.rows().adapter!!.itemCount)
        refresh.pull(more = true)
        // The second page adds the last two, making 17.
        waitFor("page 2") { detail.rows().adapter!!.itemCount.takeIf { it == 17 } }
        // (the layout closes a load some 300 ms after the answer: let the clock run)
        waitFor("no more data") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); refresh.noMoreData().takeIf { it } }

        detail.findViewById<View>(R.id.tv_share).performClick()
        idle()
        // isShown is true only if the share dialog is up and its QQ option is visible.
        assertEquals(true, ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_share_qq)?.isShown)
    }

    @Test
    fun anOfflinePraiseShowsTheErrorPanelWithRetry() {
        login()
        val detail = detail()
        // The network is dropped only after the comments have loaded, so the first request to fail
        // is the praise.
        online(false)
        detail.row(0).findViewById<View>(R.id.rl_praise).performClick()
        idle()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.rl_data_erro).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.bt_refrash).visibility)
        online(true)
        detail.findViewById<View>(R.id.bt_refrash).performClick()
        // Retrying while online reloads the screen and hides the error panel again.
        waitFor("reloaded") { detail.findViewById<View>(R.id.rl_data_erro).takeIf { it.visibility == View.GONE } }
    }
}
