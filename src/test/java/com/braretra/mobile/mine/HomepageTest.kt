/*
 * Tests HomepageActivity both as the user's own page (type 0) and as another user's page (type 1
 * with an id), as logged-in user 1001. It checks the profile header, the post list with likes and
 * deletion, follow and unfollow, the report and share entries, and how banned (isLock 1) and
 * cancelled (isLock 2) accounts are shown. homepage() waits for the loaded profile before
 * returning, so tests can read header texts at once. row() waits for an exact post count and
 * forces a tall layout so every row is an attached child. dialogView() always targets the newest
 * showing dialog, which lets a test click through a bottom sheet and then its confirm dialog.
 */
package com.braretra.mobile.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.userinfo.friendlist.FriendsListActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomepageTest : ServerTest() {

    /**
     * Type 0 with an empty id opens the logged-in user's own page, and type 1 with an id opens
     * someone else's.
     */
    private fun homepage(type: Int, id: String): HomepageActivity {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val page = Robolectric.buildActivity(HomepageActivity::class.java, Intent().putExtra("type", type).putExtra("id", id)).setup().get()
        // userInfo is non-null once the profile has arrived, and that is the signal used before
        // anything is asserted.
        waitFor("profile") { page.userInfo }
        return page
    }

    private fun HomepageActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // The post's row, laid out on a tall screen, once the list holds n posts.
    private fun HomepageActivity.row(at: Int, n: Int): View {
        // Waiting for exactly n items also serves as the wait for a deletion, as with row(0, 1)
        // after a post is deleted.
        val list = findViewById<RecyclerView>(R.id.rvView)
        waitFor("$n posts") { list.adapter!!.itemCount.takeIf { it == n } }
        // Measuring and laying out at 1080 by 10000 pixels makes the RecyclerView attach a view
        // for every row. Without this, getChildAt could return null for rows that were never laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10000)
        return list.getChildAt(at)
    }

    /**
     * Returns the view from the newest showing dialog that contains it. A chain of dialogs, such
     * as the more sheet and then the confirmation, is therefore handled one step at a time.
     */
    private fun dialogView(id: Int): View = waitFor("dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id) }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    @Test
    fun ownHomepageShowsTheProfileAndPostsLikesAndDeletesAfterConfirming() {
        val page = homepage(0, "")
        // Own profile as seeded: name, 1 followed, 2 fans and the introduction.
        assertEquals(listOf("晨跑小王", "1", "2", "每天五公里"), listOf(R.id.tv_name, R.id.tv_follow_num, R.id.tv_fans_num, R.id.tv_introduct).map { page.text(it) })
        // Your own page has no follow button.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_follow_state).visibility)
        // own published posts, newest first (the draft 6006 is not listed)
        assertEquals("#每日打卡今天晨跑五公里，配速五分半！", page.row(0, 2).findViewById<TextView>(R.id.tv_dynamicContent).text.toString())
        // The post count shows 2, the number of published posts.
        assertEquals("2", page.text(R.id.tv_dynamic_num))

        // Row 1 is post 6004. The first tap likes it and its count goes from 0 to 1, and the
        // second tap unlikes it.
        page.row(1, 2).findViewById<View>(R.id.tv_praise_num).performClick()
        waitFor("liked") { page.row(1, 2).findViewById<TextView>(R.id.tv_praise_num).text.toString().takeIf { it == "1" } }
        assertTrue(server.store().praised("1001", "dynamic", "6004"))
        page.row(1, 2).findViewById<View>(R.id.tv_praise_num).performClick()
        waitFor("unliked") { toast()?.takeIf { it == "取消点赞成功" } }
        assertFalse(server.store().praised("1001", "dynamic", "6004"))

        page.row(0, 2).findViewById<View>(R.id.rl_dynamic).performClick()
        // Tapping a post opens its detail screen with the post id as a string extra.
        val details = nextStarted(page)
        assertEquals(DynamicDetailsActivity::class.java.name to "6001", details.component!!.className to details.getStringExtra("id"))
        page.findViewById<View>(R.id.iv_head).performClick()
        assertEquals(PicViewerActivity::class.java.name, nextStarted(page).component!!.className)
        // The follow and fan counts open the friends list for 1001, on tab 0 and tab 1
        // respectively.
        listOf(R.id.tv_follow to 0, R.id.tv_fans to 1).forEach { (button, tab) ->
            page.findViewById<View>(button).performClick()
            val friends = nextStarted(page)
            assertEquals(FriendsListActivity::class.java.name, friends.component!!.className)
            assertEquals(tab to "1001", friends.getIntExtra("postion", -1) to friends.getStringExtra("userId"))
        }

        // more → delete: a cancelled confirmation keeps the post, a confirmed one deletes it
        page.row(0, 2).findViewById<View>(R.id.iv_more).performClick()
        // Choosing delete in the more sheet leads to a confirmation, and cancelling it must leave
        // the post in place.
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmCancel).performClick()
        // A missing isDelete field is read as 0, meaning not deleted.
        assertEquals(0, server.store().byId("dynamics", "6001").get("isDelete")?.asInt ?: 0)
        page.row(0, 2).findViewById<View>(R.id.iv_more).performClick()
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        // This waits until the list has dropped to one post, so the delete has been applied.
        page.row(0, 1)
        assertEquals(1, server.store().byId("dynamics", "6001").get("isDelete").asInt)
        // The post count follows the list, going from 2 to 1.
        assertEquals("1", page.text(R.id.tv_dynamic_num))
    }

    @Test
    fun otherHomepageFollowsUnfollowsReportsAndShares() {
        val page = homepage(1, "1003")
        // 1003 has no introduction, so the placeholder text shows, and the button offers to
        // follow.
        assertEquals(listOf("健康饮食家", "暂无简介", "+关注"), listOf(R.id.tv_name, R.id.tv_introduct, R.id.tv_follow_state).map { page.text(it) })
        // Following takes effect at once, while unfollowing below needs a confirmation.
        page.findViewById<View>(R.id.tv_follow_state).performClick()
        waitFor("followed") { page.text(R.id.tv_follow_state).takeIf { it == "已关注" } }
        assertTrue(server.store().follows("1001", "1003"))
        // Worked count: 1003's fans go from 0 to 1 after the follow.
        assertEquals("1", page.text(R.id.tv_fans_num))
        page.findViewById<View>(R.id.tv_follow_state).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        waitFor("unfollowed") { page.text(R.id.tv_follow_state).takeIf { it == "+关注" } }
        assertFalse(server.store().follows("1001", "1003"))

        // 1003 has one post, 6003, and its more menu on another user's post offers report instead
        // of delete.
        page.row(0, 1).findViewById<View>(R.id.iv_more).performClick()
        dialogView(R.id.tv_report).performClick()
        val report = nextStarted(page)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // All report extras are strings: type "3", the post id, and the post's author as
        // reverseInformerId.
        assertEquals(listOf("3", "6003", "1003"), listOf("type", "id", "reverseInformerId").map { report.getStringExtra(it) })
        page.row(0, 1).findViewById<View>(R.id.tv_share).performClick()
        // The share sheet must show the WeChat entry. If it is never found, the wait fails.
        dialogView(R.id.tv_share_wechat)
    }

    @Test
    fun bannedCancelledAndEmptyHomepagesAndCountsInWan() {
        // banned (isLock 1): name kept, notice instead of the introduction, no follow button, no posts,
        // no picture viewer
        server.store().user("1009").addProperty("pictureUrl", "${server.baseUrl()}/files/img/avatar1.png")
        // The banned user gets a real picture URL, so that the lack of a picture viewer below is
        // caused by the ban and not by a missing image.
        val banned = homepage(1, "1009")
        assertEquals(listOf("已封禁用户", "该账号已被封禁", "用户已封禁"), listOf(R.id.tv_name, R.id.tv_introduct, R.id.tv_follow_state).map { banned.text(it) })
        waitFor("no posts") { banned.findViewById<View>(R.id.iv_nodynamic).takeIf { it.visibility == View.VISIBLE } }
        banned.findViewById<View>(R.id.iv_head).performClick()
        // Tapping the avatar of a banned user starts nothing.
        assertEquals(null, shadowOf(banned).nextStartedActivity)

        // cancelled (isLock 2): fixed texts, counts and follow entries hidden
        server.store().user("1002").addProperty("isLock", 2)
        // Once 1002 is cancelled, the fixed texts replace the name and introduction.
        val cancelled = homepage(1, "1002")
        assertEquals(listOf("注销账户", "该账号已注销账号"), listOf(R.id.tv_name, R.id.tv_introduct).map { cancelled.text(it) })
        listOf(R.id.tv_follow_state, R.id.tv_follow_num, R.id.tv_fans_num, R.id.tv_follow, R.id.tv_fans).forEach {
            assertEquals(View.GONE, cancelled.findViewById<View>(it).visibility)
        }

        // 12345 fans show as 1.2万
        repeat(12345) { server.store().table("follows").add(JsonObject().apply { addProperty("userId", "x$it"); addProperty("followId", "1003") }) }
        // Worked number: 12345 follows, from "x0" to "x12344", give 12345 / 10000 = 1.2345, shown
        // with one decimal and the unit. A fresh page is opened so the count is read again.
        assertEquals("1.2万", homepage(1, "1003").text(R.id.tv_fans_num))
    }
}
