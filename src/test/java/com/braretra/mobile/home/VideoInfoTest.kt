/*
 * Drives VideoPlayActivity under Robolectric against the test server from ServerTest to check the
 * video's info tab and its comment tab. Each test seeds the server store, may mark a session as
 * logged in through AppPrefsUtils, and launches the screen with a videoId extra. It then finds a
 * tab's fragment view and acts on it with clicks, pulls and dialog taps. Results are read both
 * from the views and from the server store. LiveEventBus posts are collected into lists whose
 * observers are removed after each test. Loads that finish later are awaited with waitFor, whose
 * block returns null until the expected state shows and whose non-null value is then returned.
 */
package com.braretra.mobile.home

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.home.video.fragment.CommunicationFragment
import com.braretra.mobile.home.video.fragment.RecommendVideoFragment
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// A tall screen: the comment rows all fit below the player.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class VideoInfoTest : ServerTest() {
    /**
     * Removal actions for the forever observers that events registers, run after each test so no
     * observer outlives the test that added it.
     */
    private val unobserve = mutableListOf<() -> Unit>()

    @After
    fun unobserveEvents() {
        // Runs after every test, failed ones included, as JUnit's After guarantees.
        unobserve.forEach { it() }
    }

    private fun play(videoId: String): VideoPlayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java).putExtra("videoId", videoId)
        // setup drives the activity through create, start, resume and visible, so the screen is on
        // its first load when this returns.
        return Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
    }

    private fun login() {
        // Marks a session for user 1001 in the preferences the app reads; the server store's
        // follows, praised and collected checks below use the same id as the acting user.
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
    }

    private inline fun <reified F : Fragment> VideoPlayActivity.tab(): View =
        waitFor("tab") { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    // A tap as the user makes it: on a view shown on screen with a size.
    private fun View.tap(id: Int) = findViewById<View>(id).apply {
        // Fails with the view's resource entry name when it is hidden, off screen or zero-sized,
        // so a click on a view the user could not reach never counts.
        val r = Rect()
        assertTrue("${resources.getResourceEntryName(id)} shown with a size", isShown && getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0)
    }.performClick()

    /**
     * Both tabs lay out their list under the same rvView id, so this works on either tab's root
     * view.
     */
    private fun View.rows() = findViewById<RecyclerView>(R.id.rvView)

    /**
     * Reads only the children currently laid out, not every adapter item, which is why the
     * tall-screen qualifier keeps every comment row on screen.
     */
    private fun View.contents() = (0 until rows().childCount).map { rows().getChildAt(it).text(R.id.tv_content) }

    /**
     * Runs every task queued on the paused main looper, such as posted clicks, dialog shows and
     * toasts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tapDialog(id: Int) {
        // Idles first so the dialog opened by the previous click exists, clicks inside the newest
        // dialog, then idles again so the click's work runs.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads the text of the app's custom toast layout; null when no toast was shown or the toast
     * has no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    /**
     * Returns a list that grows with every post on the key for the rest of the test; the matching
     * removal is queued in unobserve.
     */
    private fun <T> events(key: String, type: Class<T>) = mutableListOf<T>().also { l ->
        val observer = Observer<T> { l.add(it) }
        LiveEventBus.get(key, type).observeForever(observer)
        unobserve.add { LiveEventBus.get(key, type).removeObserver(observer) }
    }

    /**
     * As the tests use it, more = true pulls up for the next page and false pulls down to refresh
     * from the first page.
     */
    private fun pull(tab: View, more: Boolean = true) = tab.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).pull(more)

    private fun VideoPlayActivity.comments(): View {
        // Waits for the pager's adapter, jumps without animation to page 1, which holds the
        // comment tab, and returns that fragment's view once it exists.
        waitFor("pager") { findViewById<ViewPager2>(R.id.vp).takeIf { it.adapter != null } }.setCurrentItem(1, false)
        return tab<CommunicationFragment>()
    }

    // A comment on video 2004 (seeded without comments).
    private fun comment(id: String, content: String, time: String, userId: String = "1002") = server.store().table("comments").add(JsonObject().apply {
        // targetType video with targetId 2004 ties the row to the video, and createTime orders the
        // list newest first, as the comments test checks.
        addProperty("id", id); addProperty("targetType", "video"); addProperty("targetId", "2004")
        addProperty("userId", userId); addProperty("content", content); addProperty("createTime", time)
    })

    @Test
    fun infoTabShowsTheVideoAndAuthorAndFollowLikeCollectReportAndShareAct() {
        // Logged in as 1001, who follows 1002, the author of video 2002 in the seed data, so the
        // follow label starts as followed.
        login()
        val play = play("2002")
        val info = play.tab<RecommendVideoFragment>()
        // The author name marks the details as loaded; the other fields are read only after it
        // appears.
        waitFor("author") { info.text(R.id.tv_name).takeIf { it == "瑜伽莉莉" } }
        assertEquals(listOf("起床拉伸操", "860次播放", "2024-03-05发布", "点赞", "收藏", "已关注"),
            listOf(R.id.tv_title, R.id.tv_num, R.id.tv_time, R.id.tv_praise_num, R.id.tv_collection_num, R.id.tv_follow_state).map { info.text(it) })

        // unfollow asks first; follow acts at once
        info.findViewById<View>(R.id.tv_follow_state).performClick()
        // Unfollow opens a confirm dialog, so the server changes only after its sure button, while
        // a follow needs no dialog.
        tapDialog(R.id.tvConfirmSure)
        waitFor("unfollowed") { info.text(R.id.tv_follow_state).takeIf { it == "+关注" } }
        assertFalse(server.store().follows("1001", "1002"))
        info.findViewById<View>(R.id.tv_follow_state).performClick()
        waitFor("followed") { info.text(R.id.tv_follow_state).takeIf { it == "已关注" } }
        assertTrue(server.store().follows("1001", "1002"))

        // Observers are attached before the taps so every praise and collect post is caught.
        val praised = events("video_prise_update", VideoPraiseEvent::class.java)
        val collected = events("videocollection_update", Boolean::class.java)
        info.tap(R.id.rl_praise)
        // The praise label shows the count once it is above zero and the plain label at zero, so
        // like then unlike reads 1 and then 点赞.
        waitFor("liked") { info.text(R.id.tv_praise_num).takeIf { it == "1" } }
        assertTrue(server.store().praised("1001", "video", "2002"))
        info.tap(R.id.rl_praise)
        waitFor("unliked") { info.text(R.id.tv_praise_num).takeIf { it == "点赞" } }
        assertFalse(server.store().praised("1001", "video", "2002"))
        // Each toggle posts one VideoPraiseEvent carrying the new count: like gives 1, unlike
        // gives 0.
        assertEquals(listOf(1, 0), praised.map { it.praiseNumber })
        info.tap(R.id.rl_collection)
        waitFor("collected") { info.text(R.id.tv_collection_num).takeIf { it == "1" } }
        assertTrue(server.store().collected("1001", "video", "2002"))
        // The collect state is also written to LitePal's CurrentVideoInfo, whose newest row
        // describes the current video.
        assertTrue(LitePal.findAll(CurrentVideoInfo::class.java).last().isCollect)
        info.tap(R.id.rl_collection)
        waitFor("uncollected") { info.text(R.id.tv_collection_num).takeIf { it == "收藏" } }
        assertFalse(server.store().collected("1001", "video", "2002"))
        // One collection post per toggle, two in all.
        assertEquals(2, collected.size)

        // The more menu's report entry starts the report screen with type 4 for a video, the
        // author as the reported user, the video id and an empty image URL.
        info.tap(R.id.iv_more)
        tapDialog(R.id.tv_report)
        val report = nextStarted(play)
        assertEquals("com.braretra.mobile.community.dynamic.ReportActivity", report.component!!.className)
        assertEquals(listOf("4", "1002", "2002", ""), listOf("type", "reverseInformerId", "id", "imgUrl").map { report.getStringExtra(it) })

        // Sharing as a link copies the video's share address to the system clipboard and shows the
        // success toast.
        info.tap(R.id.tv_share)
        tapDialog(R.id.tv_share_link)
        assertEquals("链接复制成功", toast())
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("https://seller.videoshop.example/#/video/2002", clip.getItemAt(0).text.toString())
    }

    @Test
    fun recommendationsLoadMoreAndATapSwitchesTheVideo() {
        // Eleven copies of video 2003, ids 2911 to 2921, make the list run past one page: ten rows
        // load first and one pull-up brings the count to 13.
        val videos = server.store().table("videos")
        val base = server.store().byId("videos", "2003")!!
        for (i in 11..21) videos.add(base.deepCopy().apply { addProperty("id", "29$i"); addProperty("title", "拉伸$i") })
        // Gives video 2001 a cover on the test server so the switch can be checked against it at
        // the end.
        server.store().byId("videos", "2001")!!.addProperty("pictureUrl", "${server.baseUrl()}/files/img/2001.png")
        val play = play("2002")
        val info = play.tab<RecommendVideoFragment>()
        waitFor("recommendations") { info.rows().adapter!!.itemCount.takeIf { it == 10 } }
        pull(info)
        waitFor("next page") { info.rows().adapter!!.itemCount.takeIf { it == 13 } }

        // Picks the laid-out row for video 2001 by its title; a click on its rl_con switches the
        // screen to that video.
        val row = (0 until info.rows().childCount).map { info.rows().getChildAt(it) }.first { it.text(R.id.id_title) == "5分钟晨间唤醒" }
        row.findViewById<View>(R.id.rl_con).performClick()
        waitFor("switched") { info.text(R.id.tv_title).takeIf { it == "5分钟晨间唤醒" } }
        waitFor("new author") { info.text(R.id.tv_name).takeIf { it == "晨跑小王" } }
        assertEquals("2001", play.videoId)
        // the share card takes the new video's cover
        val cover = RecommendVideoFragment::class.java.getDeclaredField("pictureUrl").apply { isAccessible = true }
        // The cover sits in the fragment's private pictureUrl field, read here by reflection
        // because no view shows it.
        assertEquals("${server.baseUrl()}/files/img/2001.png", cover.get(play.supportFragmentManager.fragments.filterIsInstance<RecommendVideoFragment>()[0]))
    }

    @Test
    fun commentsTabPagesAndTakesACommentWithinTheLimits() {
        login()
        // Sixteen comments, 7910 to 7925, a minute apart: the first page shows 15, newest (第25条)
        // first, and one pull-up loads the sixteenth.
        for (i in 10..25) comment("79$i", "第${i}条", "2024-03-01 08:$i:00")
        val play = play("2004")
        val comments = play.comments()
        waitFor("comments") { comments.rows().adapter!!.itemCount.takeIf { it == 15 } }
        assertEquals("第25条", comments.contents()[0])
        pull(comments)
        waitFor("next page") { comments.rows().adapter!!.itemCount.takeIf { it == 16 } }
        // Added after the pages loaded, so only the pull-down refresh, which reloads from the
        // first page, brings it to the top.
        comment("7930", "刚发的", "2024-03-02 08:00:00")
        pull(comments, more = false)
        waitFor("refreshed") { comments.contents().firstOrNull()?.takeIf { it == "刚发的" } }

        val input = comments.findViewById<EditText>(R.id.et_send)
        // Three sends in order: blank text is refused, 501 characters exceed the 500 limit, and
        // padded text is sent trimmed; only the last reaches the server.
        for ((text, shown) in listOf("  " to "请输入内容", "长".repeat(501) to "输入超过限制，最多支持500字", " 加油 " to "评论成功")) {
            input.setText(text)
            Thread.sleep(1100) // the send button takes one tap a second
            comments.findViewById<View>(R.id.tv_send).performClick()
            idle()
            // The success toast is checked only after the new comment shows at the top, since the
            // send waits for the server's answer.
            if (shown == "评论成功") waitFor("comment added") { comments.contents().firstOrNull()?.takeIf { it == "加油" } }
            assertEquals(shown, toast())
        }
        // A successful send clears the input.
        assertEquals("", input.text.toString())
        assertEquals(1, server.store().where("comments", "content", "加油").size)
        // 16 seeded, plus 7930 added before the refresh, plus the sent comment, gives 18 on the
        // server and in the tab title.
        assertEquals(18, server.store().commentCount("video", "2004"))
        assertEquals("交流(18)", waitFor("tab title") {
            // Polled until the title leaves the earlier 交流(16) value.
            play.findViewById<TabLayout>(R.id.tabView).getTabAt(1)!!.customView!!.text(R.id.tab_item_textview).takeIf { it != "交流(16)" }
        })
    }

    @Test
    fun aCommentIsLikedDeletedReportedExpandedAndItsAvatarOpensTheHomepage() {
        login()
        // 7901 is ten lines long and newer, so it is row 0; 7902 belongs to the logged-in user
        // 1001 and is the row deleted at the end.
        comment("7901", (1..10).joinToString("\n") { "第${it}行" }, "2024-03-12 08:00:00")
        comment("7902", "我的评论", "2024-03-11 08:00:00", "1001")
        val play = play("2004")
        val comments = play.comments()
        waitFor("comments") { comments.rows().childCount.takeIf { it == 2 } }
        // Fetches the child afresh on each call rather than holding one view.
        val row = { i: Int -> comments.rows().getChildAt(i) }

        // a long comment folds to seven lines with 全文, and unfolds with 收起
        val showAll = waitFor("全文") { row(0).findViewById<View>(R.id.tv_showAll).takeIf { it.visibility == View.VISIBLE } }
        showAll.performClick()
        waitFor("unfolded") { row(0).text(R.id.tv_content).takeIf { it.endsWith(" 收起") } }

        row(0).findViewById<View>(R.id.rl_like).performClick()
        waitFor("liked") { row(0).text(R.id.tv_like).takeIf { it == "1" } }
        // Comment likes are stored under the target type videoComment, apart from the video's own
        // praise.
        assertTrue(server.store().praised("1001", "videoComment", "7901"))
        row(0).findViewById<View>(R.id.rl_like).performClick()
        waitFor("unliked") { row(0).text(R.id.tv_like).takeIf { it == "点赞" } }
        assertFalse(server.store().praised("1001", "videoComment", "7901"))

        row(0).findViewById<View>(R.id.iv_icon).performClick()
        // nextStarted takes the newest started intent, so each launch is checked before the next
        // click.
        val home = nextStarted(play)
        assertEquals(HomepageActivity::class.java.name, home.component!!.className)
        assertEquals(listOf(1, "1002"), listOf(home.getIntExtra("type", -1), home.getStringExtra("id")))
        row(0).findViewById<View>(R.id.iv_more).performClick()
        tapDialog(R.id.tv_report)
        val report = nextStarted(play)
        // Report type 5 marks a comment, where the video's report in the info test used 4.
        assertEquals(listOf("5", "1002", "7901", ""), listOf("type", "reverseInformerId", "id", "imgUrl").map { report.getStringExtra(it) })

        row(1).findViewById<View>(R.id.iv_more).performClick()
        tapDialog(R.id.tv_delete)
        // Delete needs the confirm dialog after the menu entry; then the row leaves the list and
        // the server drops 7902.
        tapDialog(R.id.tvConfirmSure)
        waitFor("deleted") { comments.rows().childCount.takeIf { it == 1 } }
        assertEquals(null, server.store().byId("comments", "7902"))
    }

    @Test
    fun loggedOutTheInfoAndCommentActionsAskForLogin() {
        // Collects every login prompt posted while logged out.
        val toLogin = events("to_loging", Boolean::class.java)
        val play = play("2004")
        val info = play.tab<RecommendVideoFragment>()
        waitFor("video") { info.text(R.id.tv_title).takeIf { it.isNotEmpty() } }
        // Logged out, these taps only post a login prompt each and leave the server as it was.
        info.tap(R.id.rl_praise)
        info.tap(R.id.rl_collection)
        val comments = play.comments()
        // The input is hidden when logged out, so the hint and send views are tapped instead.
        assertEquals(View.GONE, comments.findViewById<View>(R.id.et_send).visibility)
        comments.findViewById<View>(R.id.tv_hint).performClick()
        comments.findViewById<View>(R.id.tv_send).performClick()
        idle()
        // Four prompts in all: praise, collect, hint and send.
        assertEquals(listOf(true, true, true, true), toLogin)
        // The seed counts of one praise and no collection for video 2004 stay unchanged.
        assertEquals(1, server.store().praiseCount("video", "2004"))
        assertEquals(0, server.store().collectCount("video", "2004"))
    }
}
