/*
 * Drives the dynamic detail screen for post 6001 as user 1002 under Robolectric, against the
 * server that ServerTest provides. The test logs in by writing a server-issued token and the login
 * flags into AppPrefsUtils, then builds the activity with the post id extra. It waits for both
 * seeded comments to load, then checks that a blank comment is refused, that a sent comment is
 * stored and listed, and that the like can be toggled. Each step is checked both in the UI and in
 * the server store. waitFor is given blocks that return null until their condition holds, so async
 * results are polled rather than assumed.
 */
package com.braretra.mobile.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.utils.AppPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DynamicDetailTest : ServerTest() {
    /**
     * Reads the text of the latest toast through its custom tv_toastMessage view; gives null when
     * no toast was shown, so an assertion fails on the value rather than throwing.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    // The send button takes one tap a second.
    private fun tap(detail: DynamicDetailsActivity, id: Int) {
        // The 100 ms margin over one second keeps a tap from landing inside the filter window of
        // the previous one.
        Thread.sleep(1100)
        detail.findViewById<View>(id).performClick()
        // Drains main-looper tasks so work the click posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Dynamic 6001 of user 1001 has the seeded comments 7001 and 7002; user 1002 reads it.
    @Test
    fun detailShowsThePostAndCommentsAndTakesACommentAndLikes() {
        // A token the test store issues for 1002 makes every request authenticate as that user.
        AppPrefsUtils.putString("Authorization", server.store().issueToken("1002"))
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1002")
        val intent = Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity::class.java).putExtra("id", "6001")
        // setup() carries the activity through create, start and resume, so loading begins here.
        val detail = Robolectric.buildActivity(DynamicDetailsActivity::class.java, intent).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.rvView)
        // A child count of 2 means both seeded comments are bound; the header texts below are read
        // only after that.
        waitFor("comments") { rows.takeIf { it.childCount == 2 } }
        assertEquals("#每日打卡今天晨跑五公里，配速五分半！", detail.findViewById<TextView>(R.id.tv_dynamicContent).text.toString())
        assertEquals("全部评论(2)", detail.findViewById<TextView>(R.id.tv_dynamic_num).text.toString())

        // A blank comment is refused; a comment is sent and the list reloads with it first.
        tap(detail, R.id.tv_send)
        assertEquals("请输入内容", toast())
        detail.findViewById<EditText>(R.id.et_send).setText("加油")
        tap(detail, R.id.tv_send)
        // The count goes from 2 to 3 once the list reloads with the new comment.
        waitFor("new comment") { rows.takeIf { it.childCount == 3 } }
        assertEquals("评论成功", toast())
        // Checking the store proves the server kept the comment under the reader's id, not only
        // that the screen shows it.
        assertTrue(server.store().table("comments").any { it.get("content").asString == "加油" && it.get("userId").asString == "1002" })

        // User 1002 already likes 6001: a tap unlikes it, the reloaded post takes the next tap as a like.
        tap(detail, R.id.tv_praise_num)
        // The unlike runs asynchronously, so its toast is awaited rather than read at once.
        waitFor("unlike") { toast()?.takeIf { it == "取消点赞成功" } }
        assertFalse(server.store().praised("1002", "dynamic", "6001"))
        // The count text "1" marks the reloaded post; a like tap sent before this reload would not
        // be taken as a like.
        waitFor("reload") { detail.findViewById<TextView>(R.id.tv_praise_num).text.takeIf { it == "1" } }
        tap(detail, R.id.tv_praise_num)
        waitFor("like") { toast()?.takeIf { it == "点赞成功" } }
        assertTrue(server.store().praised("1002", "dynamic", "6001"))
    }
}
