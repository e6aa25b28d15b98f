/*
 * Tests the like-message and comment-message screens as logged-in user 1001. New messages are
 * created through the server's own endpoints acting as user 1002, so they are stored exactly as
 * real actions would be. Each screen receives the ids of unread messages in "idList". rows() waits
 * for an exact adapter count and lays out a tall list so that every row is attached. The tests
 * check row contents, which screen each row opens and with which extras, deletion in manage mode,
 * and what is left in the praiseInfos table afterwards.
 */
package com.braretra.mobile.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.mine.message.CommentMessageActivity
import com.braretra.mobile.mine.message.PraiseInfoActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.server.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// User 1002 (the seeded login test-token-1002) acting through the stand-in's endpoints.
internal fun StandInServer.actAs1002(method: String, path: String, body: String) =
    OkHttpClient().newCall(Request.Builder().url("${baseUrl()}/$path").header("Authorization", "test-token-1002")
        .method(method, body.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.body!!.string().contains("\"code\":200")) }

@RunWith(RobolectricTestRunner::class)
class MessagesTest : ServerTest() {

    /**
     * Logs in as 1001 and hands the unread ids over as a string ArrayList extra named "idList".
     */
    private inline fun <reified A : Activity> start(ids: List<String>): A {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        return Robolectric.buildActivity(A::class.java, Intent().putStringArrayListExtra("idList", ArrayList(ids))).setup().get()
    }

    // The list's rows once it holds n of them, laid out on a tall screen.
    private fun Activity.rows(n: Int): List<View> {
        val list = findViewById<RecyclerView>(R.id.rvView)
        // The exact count doubles as the wait for a reload after a change, and the tall layout
        // makes every row a child.
        waitFor("$n rows") { list.adapter!!.itemCount.takeIf { it == n } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    /**
     * Only the newest showing dialog with the confirm button is clicked, never a stale one.
     */
    private fun confirm() = waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
        .findViewById<View>(R.id.tvConfirmSure).performClick()

    /**
     * Lists the ids of 1001's messages of one kind, in table order. A missing messageType counts
     * as 1, a like message, while 2 marks a comment message.
     */
    private fun messages(type: Int) = server.store().table("praiseInfos").filter { it.get("targetUserId").asString == "1001" && (it.get("messageType")?.asInt ?: 1) == type }.map { it.get("id").asString }

    @Test
    fun praiseMessagesShowFiveKindsOpenTheirScreensAndDeleteTheSelected() {
        // user 1002 likes the user's post, newest of the seeded kinds
        server.actAs1002("POST", "v1/dynamic/praise", """{"id":"6004"}""")
        // 8001 and 8002 are passed in as the unread ids, and opening the screen marks them read.
        val screen = start<PraiseInfoActivity>(listOf("8001", "8002"))
        // Worked count: the five seeded like messages plus the like just made give six rows,
        // newest first.
        val rows = screen.rows(6)
        assertEquals(listOf("瑜伽莉莉", "健康饮食家", "瑜伽莉莉", "健康饮食家", "瑜伽莉莉", "瑜伽莉莉"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // the unread ids handed in are now read
        assertEquals(listOf("1", "1"), listOf("8001", "8002").map { server.store().byId("praiseInfos", it).get("isConsumed").asString })

        // kinds 1, 2, 1, 3, 5, 4 (newest first): dynamic, dynamic, dynamic, video, information, video
        val opened = rows.map { it.findViewById<View>(R.id.rl_content).performClick(); nextStarted(screen) }
        // Each tap's started intent is taken in turn, so the list follows the row order.
        assertEquals(listOf(DynamicDetailsActivity::class.java, DynamicDetailsActivity::class.java, DynamicDetailsActivity::class.java, VideoPlayActivity::class.java, InfromationDetilActivity::class.java, VideoPlayActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
        // Detail screens for posts and information carry "id", while video screens carry
        // "videoId", hence the fallback.
        assertEquals(listOf("6004", "6002", "6001", "2001", "3001", "2002"), opened.map { it.getStringExtra("id") ?: it.getStringExtra("videoId") })
        // The information screen also receives the item's thumbnail URL.
        assertEquals("${server.baseUrl()}/files/img/news.png", opened[4].getStringExtra("thumbImage"))

        // Tapping the avatar in row 1 opens 1003's homepage as another user's page.
        rows[1].findViewById<View>(R.id.iv_head).performClick()
        val homepage = nextStarted(screen)
        assertEquals(HomepageActivity::class.java.name, homepage.component!!.className)
        assertEquals(1 to "1003", homepage.getIntExtra("type", 0) to homepage.getStringExtra("id"))

        // manage mode: pick the first two, delete after confirming
        screen.findViewById<View>(R.id.tv_administration).performClick()
        // In manage mode a row tap selects the row instead of opening its screen, and tv_cancle
        // deletes the selection after confirmation.
        rows.take(2).forEach { it.findViewById<View>(R.id.rl_content).performClick() }
        screen.findViewById<View>(R.id.tv_cancle).performClick()
        confirm()
        waitFor("deleted") { toast()?.takeIf { it == "点赞消息删除成功" } }
        // The new like and 8002 are gone. 8001 stays even though it was read.
        assertEquals(listOf("8001", "8004", "8005", "8007"), messages(1))
        // After the delete the list holds the remaining four.
        assertEquals(4, screen.findViewById<RecyclerView>(R.id.rvView).adapter!!.itemCount)
    }

    @Test
    fun commentMessagesOpenTheDynamicAndHomepageReloadOnUpdateAndDeleteToAnEmptyList() {
        // No unread ids are passed, and one comment message is seeded.
        val screen = start<CommentMessageActivity>(emptyList())
        val row = screen.rows(1)[0]
        assertEquals("评论你: 太厉害了！", row.findViewById<TextView>(R.id.tv_comment).text.toString())
        row.findViewById<View>(R.id.rl_content).performClick()
        nextStarted(screen).let {
            assertEquals(DynamicDetailsActivity::class.java.name, it.component!!.className)
            assertEquals("6001", it.getStringExtra("id"))
        }
        row.findViewById<View>(R.id.iv_head).performClick()
        // The avatar opens the commenter's page: 1002, as another user.
        nextStarted(screen).let { assertEquals(Triple(HomepageActivity::class.java.name, 1, "1002"), Triple(it.component!!.className, it.getIntExtra("type", 0), it.getStringExtra("id"))) }

        // user 1002 comments on the user's video, then (in the same second) replies to the user's comment
        server.actAs1002("POST", "v1/video/addVideoComments", """{"videoId":"2001","content":"跟练打卡"}""")
        // The reply targets comment 7003, which belongs to 1001, so it leaves a comment message
        // for 1001.
        server.actAs1002("POST", "v1/dynamic/replyDynamicComments", """{"dynamicCommentsId":"7003","replyContent":"一起练","userId":"1002","replyUserId":"1001","replyUserName":"晨跑小王","replyCommentsId":""}""")
        // A posted value of 2 does not reload this list. Idling the main looper lets any observer
        // run before the count is checked, so the count staying at 1 is meaningful.
        LiveEventBus.get("message_num_update", Int::class.java).post(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rvView).adapter!!.itemCount)
        // A posted value of 1 does reload the list, giving three rows: the reply, the video
        // comment and the seeded comment.
        LiveEventBus.get("message_num_update", Int::class.java).post(1)
        val rows = screen.rows(3)
        // The reply comes first. It shows the reply text and the commented text under 1001's name.
        assertEquals(listOf("回复你: 一起练", "晨跑小王   : 学到了"), listOf(R.id.tv_reply, R.id.tv_comment).map { rows[0].findViewById<TextView>(it).text.toString() })
        // The video comment row shows the video's title and the comment.
        assertEquals(listOf("5分钟晨间唤醒", "评论你: 跟练打卡"), listOf(R.id.tv_video_title, R.id.tv_comment).map { rows[1].findViewById<TextView>(it).text.toString() })

        // select all and delete (comment messages only)
        screen.findViewById<View>(R.id.tv_administration).performClick()
        // rl_check selects every row in manage mode.
        screen.findViewById<View>(R.id.rl_check).performClick()
        screen.findViewById<View>(R.id.tv_cancle).performClick()
        confirm()
        waitFor("deleted") { toast()?.takeIf { it == "评论消息删除成功" } }
        assertEquals(emptyList<String>(), messages(2))
        // Only comment messages are deleted, and the five like messages remain.
        assertEquals(5, messages(1).size)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_nodata).visibility)
        // With the list empty, select-all shows a toast instead of selecting anything.
        screen.findViewById<View>(R.id.rl_check).performClick()
        assertEquals("暂无评论消息", toast())
    }
}
