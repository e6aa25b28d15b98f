/*
 * Robolectric tests for the community screens: the follow feed with its recommended-user strip,
 * the recommended-users list, the dynamic detail screen, the reply thread and the picture viewer.
 * All of them run against the ServerTest server, whose store is both seeded and inspected. The
 * helpers share one pattern. login writes a server-issued token and flags into AppPrefsUtils, and
 * a post on "userInfo_update" makes an open screen reload as the new user. Actions are clicks
 * followed by draining the main looper, and results are awaited through waitFor blocks that return
 * null until ready. Screens the app starts are caught with nextStarted, checked by target class,
 * and built for real with open when the flow continues there. tap keeps per-view timestamps so
 * that repeat taps wait out the app's one-second click filter.
 */
package com.braretra.mobile.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.Manifest
import android.os.Environment
import android.view.MotionEvent
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.community.showImage.PicViewerActivity
import java.io.File
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.bean.Info
import com.braretra.mobile.bean.RecommendUserBeanItem
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.community.dynamic.RecommendUserActivity
import com.braretra.mobile.community.dynamic.ReplyDetaileActivity
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.login.LogingActivity
import com.braretra.mobile.main.splash.SplashActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.bean.Data
import com.braretra.mobile.utils.AppPrefsUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReplyAndUsersTest : ServerTest() {
    /**
     * Fails at once if the intent targets another class. The component must be set, because a null
     * component throws through !!.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Three prefs together make the app treat the user as logged in; open screens only notice the
     * change after a "userInfo_update" post.
     */
    private fun login(id: String) {
        AppPrefsUtils.putString("Authorization", server.store().issueToken(id))
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", id)
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()
    /**
     * Returns once the latest toast equals text; used for results that arrive after an async
     * request.
     */
    private fun toasted(text: String) = waitFor(text) { toast()?.takeIf { it == text } }
    /**
     * Only the last dialog still showing is searched, so earlier dismissed dialogs are ignored;
     * the view is null until that dialog appears, and waitFor keeps polling.
     */
    private fun dialogView(id: Int): View = waitFor("dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(id) }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Taps on views with the app's one-tap-a-second click filter (per view).
    private val tapped = mutableMapOf<View, Long>()
    private fun tap(view: View) {
        // The wait counts from the view's last tap. For example, a tap at 1000 ms and a current
        // time of 1500 ms give a sleep of 1000 + 1100 − 1500 = 600 ms. A first tap on a view waits
        // nothing, and maxOf turns an already expired window into zero.
        tapped[view]?.let { Thread.sleep(maxOf(0, it + 1100 - System.currentTimeMillis())) }
        view.performClick()
        // The time is taken after the click, so the next window starts at the click itself.
        tapped[view] = System.currentTimeMillis()
        idle()
    }

    /**
     * Takes the next intent the activity started and asserts its target class; the intent is
     * returned for checks on its extras.
     */
    private fun started(from: Activity, type: Class<*>): Intent = nextStarted(from).also { assertEquals(type.name, it.component!!.className) }

    /**
     * The order is type, id, reverseInformerId; a missing extra shows up as null in the list.
     */
    private fun report(from: Activity) = started(from, ReportActivity::class.java).let { i -> listOf("type", "id", "reverseInformerId").map { i.getStringExtra(it) } }

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as BaseQuickAdapter<T, *>).data

    // The row at the adapter position (header rows included), scrolled into view.
    private fun RecyclerView.row(at: Int): View {
        // A view holder exists only for laid-out positions, so the list is scrolled first and
        // waitFor retries until layout has bound the row.
        scrollToPosition(at)
        return waitFor("row $at") { findViewHolderForAdapterPosition(at)?.itemView }
    }

    /**
     * Enters the main screen the way a user does: accept the consent dialog, skip the ad by
     * tapping the countdown once it is visible, then build MainActivity from the intent the splash
     * started.
     */
    private fun main(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("consent dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(R.id.tv_agree) }.performClick()
        waitFor("open-screen ad") { splash.findViewById<TextView>(R.id.tv_time).takeIf { it.visibility == View.VISIBLE } }.performClick()
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash)).setup().get()
    }

    /**
     * Users go straight into the store with nicknames derived from their ids, so "1101" becomes
     * 达人1101; screens see them on their next load.
     */
    private fun addUsers(vararg ids: String) = ids.forEach {
        server.store().table("users").add(JsonParser.parseString("""{"id":"$it","nickName":"达人$it","phone":"1390000$it","vip":0,"isLock":0}""").asJsonObject)
    }

    @Test
    fun followTabAsksForLoginThenShowsFollowedPostsAndTheRecommendedStrip() {
        val main = main()
        main.findViewById<View>(R.id.tv_community).performClick()
        // After the community tab is tapped, it is the single visible fragment, and its view holds
        // the tab layout and pager.
        val tab = main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        tab.findViewById<TabLayout>(R.id.tabView).getTabAt(1)!!.select()
        // Robolectric runs no smooth scroll for this pager: go to the page the tab chose at once.
        tab.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        // Logged out: the login prompt.
        val loginButton = waitFor("login prompt") { tab.findViewById<View>(R.id.bt_login)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.tv_login).visibility)
        loginButton.performClick()
        idle()
        // Only the launch target is checked; the login screen is not built.
        started(main, LogingActivity::class.java)

        // Logged in (1001 follows 1002): 1002's posts; two recommended users are too few for the strip.
        login("1001")
        // Without this post the tab keeps its logged-out state even though the prefs changed.
        LiveEventBus.get<Boolean>("userInfo_update").post(true)
        val feed = tab.findViewById<RecyclerView>(R.id.rvView)
        val adapter = feed.adapter as BaseQuickAdapter<*, *>
        // The feed holds only the posts of 1002, whom 1001 follows, in the order 6002, 6005.
        waitFor("follow feed") { feed.items<Data>().map { it.id }.takeIf { it == listOf("6002", "6005") } }
        assertFalse(adapter.hasHeaderLayout())

        // A row (FollowDynamicAdapter): author and text; details, like / unlike, author, more → report.
        fun row() = feed.row(1)
        // row is a function, so each step looks up the holder bound now; a view kept across a
        // reload could belong to a recycled row.
        assertEquals(listOf("瑜伽莉莉", "周末一起去爬山吗？"), listOf(R.id.tv_name, R.id.tv_message).map { row().findViewById<TextView>(it).text.toString() })
        row().findViewById<View>(R.id.tv_message).performClick()
        assertEquals("6005", started(main, DynamicDetailsActivity::class.java).getStringExtra("id"))
        row().findViewById<View>(R.id.tv_zan).performClick()
        waitFor("liked") { row().findViewById<TextView>(R.id.tv_zan).text.toString().takeIf { it == "1" } }
        assertTrue(server.store().praised("1001", "dynamic", "6005"))
        row().findViewById<View>(R.id.tv_zan).performClick()
        // With no likes left, the label returns to the word 点赞 rather than "0".
        waitFor("unliked") { row().findViewById<TextView>(R.id.tv_zan).text.toString().takeIf { it == "点赞" } }
        assertFalse(server.store().praised("1001", "dynamic", "6005"))
        row().findViewById<View>(R.id.tv_head).performClick()
        // The -1 default makes a missing type extra fail the pair comparison.
        assertEquals(1 to "1002", started(main, HomepageActivity::class.java).let { it.getIntExtra("type", -1) to it.getStringExtra("id") })
        row().findViewById<View>(R.id.iv_more).performClick()
        dialogView(R.id.tv_report).performClick()
        assertEquals(listOf("3", "6005", "1002"), report(main))

        // Ten or more users: the strip shows ten, the tenth leads to all recommended users.
        addUsers("1101", "1102", "1103", "1104", "1105", "1106", "1107", "1108", "1109")
        // A refresh is needed because the users were added after the feed loaded.
        tab.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).pull(more = false)
        val strip = waitFor("strip") { adapter.headerLayout?.findViewById<RecyclerView>(R.id.rv_recommend)?.takeIf { it.items<RecommendUserBeanItem>().size == 10 } }
        assertTrue(adapter.hasHeaderLayout())
        feed.scrollToPosition(0) // the strip went in above the rows shown
        // The strip lists 1002 first, then 1003.
        assertEquals(listOf("1002", "1003"), strip.items<RecommendUserBeanItem>().take(2).map { it.userId })
        // Position 9, the tenth item, is the entry leading to the full list, not a user.
        val more = strip.row(9)
        assertEquals(listOf("更多达人", "去看看"), listOf(R.id.tv_user_name, R.id.user_focos).map { more.findViewById<TextView>(it).text.toString() })
        more.findViewById<View>(R.id.root).performClick()
        started(main, RecommendUserActivity::class.java)

        // Following 1003 from the strip reloads the feed with its post; unfollowing 1002 (confirmed) drops its posts.
        strip.row(1).findViewById<View>(R.id.user_focos).performClick()
        // Following from the strip also reloads the feed, which now includes 1003's post 6003.
        waitFor("1003 followed") { feed.items<Data>().map { it.id }.takeIf { "6003" in it } }
        assertTrue(server.store().follows("1001", "1003"))
        waitFor("fans + 1") { strip.row(1).findViewById<TextView>(R.id.tv_fans_number).text.toString().takeIf { it == "粉丝:1" } }
        strip.row(0).findViewById<View>(R.id.user_focos).performClick()
        // Unfollowing asks for confirmation, while following does not.
        dialogView(R.id.tvConfirmSure).performClick()
        // Only 6003 remains once 1002's posts are gone.
        waitFor("1002 unfollowed") { feed.items<Data>().map { it.id }.takeIf { it == listOf("6003") } }
        assertFalse(server.store().follows("1001", "1002"))
        waitFor("strip unfollowed") { strip.row(0).findViewById<TextView>(R.id.user_focos).text.toString().takeIf { it == "+关注" } }

        // A strip user opens their homepage.
        strip.row(1).findViewById<View>(R.id.root).performClick()
        val home = started(main, HomepageActivity::class.java)
        assertEquals(1 to "1003", home.getIntExtra("type", -1) to home.getStringExtra("id"))

        // A row's 已关注 unfollows its author (confirmed): their posts go.
        feed.row(1).findViewById<View>(R.id.tv_follw).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        // With no followed authors left, the feed data is empty.
        waitFor("1003 unfollowed") { feed.items<Data>().takeIf { it.isEmpty() } }
        assertFalse(server.store().follows("1001", "1003"))
    }

    @Test
    fun recommendedUsersFollowAndUnfollowWithConfirm() {
        login("1001")
        addUsers("1101")
        val users = open(RecommendUserActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RecommendUserActivity::class.java))
        val rows = users.findViewById<RecyclerView>(R.id.rvView)
        // Three entries are expected once 1101 has been added.
        waitFor("users") { rows.items<RecommendUserBeanItem>().size.takeIf { it == 3 } }
        fun text(at: Int, id: Int) = rows.row(at).findViewById<TextView>(id).text.toString()
        // Row 0 is 1002, already followed by 1001 and so holding one fan.
        assertEquals(listOf("瑜伽莉莉", "粉丝:1", "已关注"), listOf(R.id.tv_nickname, R.id.tv_fans, R.id.tv_follw).map { text(0, it) })
        assertEquals("#瑜伽分享分享一个适合新手的瑜伽动作", text(0, R.id.tv_content))

        // Following needs no confirmation; the row flips to 已关注 and its fan count rises to 1.
        rows.row(1).findViewById<View>(R.id.tv_follw).performClick()
        waitFor("followed") { text(1, R.id.tv_follw).takeIf { it == "已关注" } }
        assertEquals("粉丝:1", text(1, R.id.tv_fans))
        assertTrue(server.store().follows("1001", "1003"))

        rows.row(0).findViewById<View>(R.id.tv_follw).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        waitFor("unfollowed") { text(0, R.id.tv_follw).takeIf { it == "+关注" } }
        // The unfollow lowers the fan count from 1 to 0.
        assertEquals("粉丝:0", text(0, R.id.tv_fans))
        assertFalse(server.store().follows("1001", "1002"))

        rows.row(0).findViewById<View>(R.id.civ_icon).performClick()
        assertEquals("1002", started(users, HomepageActivity::class.java).getStringExtra("id"))
    }

    private fun detail(id: String): DynamicDetailsActivity =
        open(DynamicDetailsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity::class.java).putExtra("id", id))

    /**
     * The data index is used as the adapter position, which matches only while the comment list
     * has no header rows.
     */
    private fun DynamicDetailsActivity.comment(id: String): View {
        val rows = findViewById<RecyclerView>(R.id.rvView)
        waitFor("comment $id") { rows.items<DynamicCommentsVO>().indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        return rows.row(rows.items<DynamicCommentsVO>().indexOfFirst { it.id == id })
    }

    // Dynamic 6001 of 1001 has comments 7001 (by 1002, with the replies 8001 and 8002) and 7002 (by 1003); 1003 reads it.
    @Test
    fun detailFollowsTheAuthorRepliesLikesAndDeletesOrReports() {
        // 1003 already follows 1001, the author of 6001, so the first follow tap is an unfollow.
        login("1003")
        val detail = detail("6001")
        val follow = detail.findViewById<TextView>(R.id.tv_follow_state)
        waitFor("author followed") { follow.text.toString().takeIf { it == "已关注" } }
        // Goes through tap so that the second tap on this view waits out the click filter.
        tap(follow)
        dialogView(R.id.tvConfirmSure).performClick()
        toasted("取消关注成功")
        waitFor("unfollowed") { follow.text.toString().takeIf { it == "+关注" } }
        assertFalse(server.store().follows("1003", "1001"))
        tap(follow)
        toasted("关注成功")
        waitFor("reloaded") { follow.text.toString().takeIf { it == "已关注" } }
        assertTrue(server.store().follows("1003", "1001"))

        // Other's post: more → report (type 3).
        tap(detail.findViewById(R.id.iv_more))
        dialogView(R.id.tv_report).performClick()
        assertEquals(listOf("3", "6001", "1001"), report(detail))

        // A comment: like and unlike; its inline replies.
        assertEquals("谢谢鼓励", detail.comment("7001").findViewById<TextView>(R.id.tv_reply1).text.toString().substringAfter(": "))
        detail.comment("7002").findViewById<View>(R.id.tv_praise).performClick()
        toasted("点赞成功")
        waitFor("comment liked") { detail.comment("7002").findViewById<TextView>(R.id.tv_praise).text.toString().takeIf { it == "1" } }
        assertTrue(server.store().praised("1003", "dynamicComment", "7002"))
        // The comment's icon also toggles its like; here it undoes the like made above.
        detail.comment("7002").findViewById<View>(R.id.iv_icon).performClick()
        toasted("取消点赞成功")
        assertFalse(server.store().praised("1003", "dynamicComment", "7002"))

        // Reply to 7001: its third reply opens the thread.
        tap(detail.comment("7001").findViewById(R.id.tv_comment))
        assertEquals("回复瑜伽莉莉", detail.findViewById<EditText>(R.id.et_send).hint.toString())
        detail.findViewById<EditText>(R.id.et_send).setText("同感")
        tap(detail.findViewById(R.id.tv_send))
        toasted("回复成功")
        // After a reply the app also starts the thread screen; only that launch is checked here.
        started(detail, ReplyDetaileActivity::class.java)
        // Two seeded replies plus the new one give the label with the count 3.
        waitFor("reloaded") { detail.comment("7001").findViewById<TextView>(R.id.tv_reply_cont).text.toString().takeIf { it == "共3条回复>" } }
        assertTrue(server.store().table("replies").any { it.get("content").asString == "同感" && it.get("commentId").asString == "7001" })

        // Comment more: other's → report (type 7); own → delete.
        tap(detail.comment("7001").findViewById(R.id.iv_more))
        dialogView(R.id.tv_report).performClick()
        assertEquals(listOf("7", "7001", "1002"), report(detail))
        tap(detail.comment("7002").findViewById(R.id.iv_more))
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        toasted("评论删除成功")
        // Deleting 7002 leaves one comment from the two.
        waitFor("comment gone") { detail.findViewById<RecyclerView>(R.id.rvView).items<DynamicCommentsVO>().size.takeIf { it == 1 } }
        assertEquals(null, server.store().byId("comments", "7002"))

        // Own post: more → delete closes the screen.
        login("1001")
        // Switching to 1001 makes the screen reload as the post's owner, which hides the follow
        // button.
        LiveEventBus.get<Boolean>("userInfo_update").post(true)
        waitFor("own post") { follow.takeIf { it.visibility == View.GONE } }
        tap(detail.findViewById(R.id.iv_more))
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        toasted("动态删除成功")
        waitFor("closed") { detail.takeIf { it.isFinishing } }
        // A deleted post stays in the store with isDelete set to 1, while a deleted comment is
        // gone from byId.
        assertEquals(1, server.store().byId("dynamics", "6001").get("isDelete").asInt)
    }

    // The thread of comment 7001, opened from the detail screen as the app does (sticky "reply_info").
    private fun thread(): ReplyDetaileActivity {
        // Tapping an inline reply makes the detail screen start the thread; building from that
        // intent keeps whatever the detail screen handed over.
        val detail = detail("6001")
        tap(detail.comment("7001").findViewById(R.id.tv_reply1))
        return open(ReplyDetaileActivity::class.java, nextStarted(detail))
    }

    private fun ReplyDetaileActivity.replies() = findViewById<RecyclerView>(R.id.rvView)

    @Test
    fun replyDetailShowsTheThreadAndTakesRepliesLikesFollowsAndDeletes() {
        login("1003")
        val thread = thread()
        val rows = thread.replies()
        // Comment 7001 starts with its two seeded replies, 8001 and 8002.
        waitFor("replies") { rows.items<Info>().size.takeIf { it == 2 } }
        assertEquals(listOf("瑜伽莉莉", "太厉害了！"), listOf(R.id.tv_name, R.id.tv_Content).map { thread.findViewById<TextView>(it).text.toString() })
        assertEquals("谢谢鼓励", rows.row(0).findViewById<TextView>(R.id.item_revert_content).text.toString())
        // A reply to another reply is shown with the target's nickname before the text.
        assertEquals("回复晨跑小王   : 一起加油", rows.row(1).findViewById<TextView>(R.id.item_revert_content).text.toString())

        // Reply to the comment, then to reply 8001.
        val input = thread.findViewById<EditText>(R.id.et_send)
        input.setText("我也来")
        tap(thread.findViewById(R.id.tv_send))
        toasted("回复成功")
        waitFor("new reply") { rows.items<Info>().size.takeIf { it == 3 } }
        // Row 0 is reply 8001, so replying to it changes the hint to its author.
        tap(rows.row(0).findViewById(R.id.tv_tocomments))
        assertEquals("回复晨跑小王", input.hint.toString())
        input.setText("赞同")
        tap(thread.findViewById(R.id.tv_send))
        waitFor("reply to a reply") { rows.items<Info>().size.takeIf { it == 4 } }
        // The newest reply is the last stored one, aimed at 1001 and at reply 8001.
        assertEquals(listOf("1001", "8001"), server.store().table("replies").last().let { r -> listOf("replyUserId", "replyCommentsId").map { r.get(it).asString } })

        // Like / unlike the comment; follow / unfollow (confirmed) its author.
        val praise = thread.findViewById<TextView>(R.id.tv_praise_num)
        tap(praise)
        toasted("点赞成功")
        waitFor("liked") { praise.text.toString().takeIf { it == "1" } }
        assertTrue(server.store().praised("1003", "dynamicComment", "7001"))
        tap(praise)
        toasted("取消点赞成功")
        // An unliked comment shows the word 点赞 rather than "0".
        waitFor("unliked") { praise.text.toString().takeIf { it == "点赞" } }
        val follow = thread.findViewById<TextView>(R.id.tv_follow_state)
        tap(follow)
        toasted("关注成功")
        waitFor("followed") { follow.text.toString().takeIf { it == "已关注" } }
        assertTrue(server.store().follows("1003", "1002"))
        tap(follow)
        dialogView(R.id.tvConfirmSure).performClick()
        toasted("取消关注成功")
        assertFalse(server.store().follows("1003", "1002"))

        // Reply more: other's → report (type 8); own → delete. Comment more: other's → report (type 7).
        rows.row(0).findViewById<View>(R.id.item_revert_more).performClick()
        dialogView(R.id.tv_report).performClick()
        assertEquals(listOf("8", "8001", "1001"), report(thread))
        // Row 3 is this user's own reply (赞同), the newest, so its menu offers delete.
        rows.row(3).findViewById<View>(R.id.item_revert_more).performClick()
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        toasted("回复删除成功")
        // The list drops from 4 to 3 replies.
        waitFor("reply gone") { rows.items<Info>().size.takeIf { it == 3 } }
        assertFalse(server.store().table("replies").any { it.get("content").asString == "赞同" })
        tap(thread.findViewById(R.id.iv_more))
        dialogView(R.id.tv_report).performClick()
        assertEquals(listOf("7", "7001", "1002"), report(thread))
    }

    @Test
    fun replyDetailPagesReloadsPageOneChecksTheReplyAndClosesWhenItsCommentIsDeleted() {
        (1..20).forEach { n ->
            server.store().table("replies").add(JsonParser.parseString(
                """{"id":"${8100 + n}","commentId":"7001","userId":"1003","content":"第${n}条","replyUserId":"","replyCommentsId":"","createTime":"2024-03-13 10:${10 + n}:00"}""").asJsonObject)
        }
        // 1002 owns comment 7001, which is why its menu offers delete later. The 20 added replies
        // plus the 2 seeded ones give 22 in all.
        login("1002")
        val thread = thread()
        val rows = thread.replies()
        // The first page holds 20 replies; loading more brings the remaining 2, for 22.
        waitFor("page 1") { rows.items<Info>().size.takeIf { it == 20 } }
        thread.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).pull(more = true)
        waitFor("page 2") { rows.items<Info>().size.takeIf { it == 22 } }
        // A login change reloads page 1 in place of the list.
        LiveEventBus.get<Boolean>("userInfo_update").post(true)
        // Back to 20 means the list was replaced by page 1, not appended to.
        waitFor("page 1 again") { rows.items<Info>().size.takeIf { it == 20 } }

        // A reply must have 1 to 500 characters.
        tap(thread.findViewById(R.id.tv_send))
        assertEquals("请输入内容", toast())
        // 501 characters is one over the 500-character limit.
        thread.findViewById<EditText>(R.id.et_send).setText("好".repeat(501))
        tap(thread.findViewById(R.id.tv_send))
        assertEquals("输入超过限制，最多支持500字", toast())

        // Own comment: more → delete closes the screen.
        tap(thread.findViewById(R.id.iv_more))
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        toasted("评论删除成功")
        waitFor("closed") { thread.takeIf { it.isFinishing } }
        // The comment is removed from the store outright, and the thread screen closes.
        assertEquals(null, server.store().byId("comments", "7001"))
    }

    private fun viewer(owner: String): PicViewerActivity {
        val url = server.baseUrl() + "/files/img/photo.png"
        // The image data is posted before the activity is built so that the viewer can read it on
        // creation. The start index 1 is what the indicator shows as "2/3".
        LiveEventBus.get<ImageData>("image_data").post(ImageData(mutableListOf(url, url, url), 1, userId = owner, dynamicId = "6002", name = "瑜伽莉莉"))
        return open(PicViewerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PicViewerActivity::class.java))
    }

    @Test
    fun picViewerShowsItsPlaceSwipesSavesReportsAndCloses() {
        login("1001")
        val viewer = viewer("1002")
        val indicator = viewer.findViewById<TextView>(R.id.tv_indicator)
        assertEquals("2/3", indicator.text.toString())
        viewer.findViewById<ViewPager>(R.id.viewpager).currentItem = 2 // a swipe
        // One second of looper time lets the page change settle and the indicator update to "3/3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("3/3", indicator.text.toString())

        // More: save the image (storage granted), report another's image (type 3).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        // The camera folder is absent before saving and holds exactly one file afterwards.
        assertFalse(camera.exists())
        viewer.findViewById<View>(R.id.ic_load).performClick()
        dialogView(R.id.tv_download).performClick()
        toasted("图片保存成功")
        assertEquals(1, camera.listFiles()!!.size)
        viewer.findViewById<View>(R.id.ic_load).performClick()
        dialogView(R.id.tv_report).performClick()
        assertEquals(listOf("3", "6002", "1002"), report(viewer))
        viewer.findViewById<View>(R.id.ic_load).performClick()
        dialogView(R.id.tv_share_link).performClick()
        val clipboard = viewer.getSystemService(android.content.ClipboardManager::class.java)
        // Sharing copies the post's link, ending in its id 6002, to the clipboard.
        assertEquals("https://seller.app.example/#/dynamic/6002", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A tap on the picture closes the viewer.
        val pager = viewer.findViewById<ViewPager>(R.id.viewpager)
        // The page on screen is the ImageView whose left edge equals the pager's scroll offset and
        // whose image has loaded.
        val page = waitFor("picture") { (0 until pager.childCount).map { pager.getChildAt(it) as ImageView }.firstOrNull { it.left == pager.scrollX && it.drawable != null } }
        val x = page.width / 2f
        val y = page.height / 2f
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down event at 0 ms and an up event at 50 ms at the centre form a single tap; the
        // following second of looper time lets any delayed tap handling run.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(viewer.isFinishing)

        // Own images: no report.
        val own = viewer("1001")
        own.findViewById<View>(R.id.ic_load).performClick()
        // The report entry is kept in the layout but made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dialogView(R.id.tv_report).visibility)
    }
}
