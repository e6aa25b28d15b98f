/*
 * Drives the community tab and the screens it opens against StandInServer's seeded data. Each test
 * checks both what appears on screen and what the server's store records. Helpers take the path
 * through splash, consent and ad to MainActivity, log in by writing the preference keys the app
 * reads, and find feed rows by dynamic id. Navigation is checked through the intents each screen
 * starts, and LiveEventBus events are posted directly in place of actions elsewhere in the app.
 */
package com.braretra.mobile.community

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.community.dynamic.SendDynamicActivity
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.dynamic.TopicListActivity
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.activity.ProtocolActivity
import com.braretra.mobile.main.login.LogingActivity
import com.braretra.mobile.main.search.SearchActivity
import com.braretra.mobile.main.splash.SplashActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.community.dynamic.ReportActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommunityTest : ServerTest() {

    /**
     * Returns only the most recent dialog of type D that is still showing; a dismissed one is
     * passed over.
     */
    private inline fun <reified D : Dialog> shown(): D? = ShadowDialog.getShownDialogs().lastOrNull { it is D && it.isShowing } as D?

    private inline fun <reified A : Activity> start(intent: Intent): A {
        // Checks that the intent targets A before building the activity, so a wrong navigation
        // fails here with both class names.
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Follows the same route as a real start: agree to the consent dialog, skip the open-screen
     * ad, then build MainActivity from the intent the splash started.
     */
    private fun main(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("consent dialog") { shown<Dialog>()?.findViewById<View>(R.id.tv_agree) }.performClick()
        waitFor("open-screen ad") { splash.findViewById<TextView>(R.id.tv_time).takeIf { it.visibility == View.VISIBLE } }.performClick()
        return start(nextStarted(splash))
    }

    /**
     * Polls until a showing dialog contains the view; the view, not the dialog, ends the wait.
     */
    private fun dialogView(id: Int): View = waitFor("dialog") { shown<Dialog>()?.findViewById<View>(id) }

    /**
     * Logs in as user 1001 by writing the keys the app checks; no login request is made.
     */
    private fun login() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
    }

    private fun MainActivity.community(): View {
        findViewById<View>(R.id.tv_community).performClick()
        // single throws unless exactly one fragment is visible, so the test fails loudly if the
        // tab switch leaves two shown.
        return supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /**
     * The view followed by all its descendants, depth first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Reads only the rows currently attached as children, that is, the rows laid out on screen.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * The tab's hot topics, banner, more-topics link, search bar and post button each open their
     * screen.
     */
    @Test
    fun communityTabShowsBannerAndHotTopicsAndOpensTheirScreens() {
        val main = main()
        val tab = main.community()
        val topics = tab.findViewById<RecyclerView>(R.id.rc)
        // ifEmpty turns an empty list into null, so the wait continues until rows are bound.
        assertEquals(listOf("每日打卡", "减脂日记", "瑜伽分享"), waitFor("hot topics") { topics.texts(R.id.tv_topic).ifEmpty { null } })

        val banner = tab.findViewById<Banner<*, *>>(R.id.banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The first image view with a click listener is taken as the banner picture.
        waitFor("banner image") { banner.all().firstOrNull { it is ImageView && it.hasOnClickListeners() } }.performClick()
        assertEquals("打卡赢好礼", start<ProtocolActivity>(nextStarted(main)).intent.getStringExtra("title"))

        topics.getChildAt(0).findViewById<View>(R.id.tv_topic).performClick()
        // The first hot topic opens its detail screen with topic id 501.
        assertEquals("501", nextStarted(main).also { assertEquals(TopicDetilActivity::class.java.name, it.component!!.className) }.getStringExtra("topicId"))
        tab.findViewById<View>(R.id.tv_moretopic).performClick()
        // The more-topics link opens the list in mode 1 for browsing; mode 0, for picking, is
        // tested below.
        assertEquals(1, nextStarted(main).also { assertEquals(TopicListActivity::class.java.name, it.component!!.className) }.getIntExtra("type", -1))
        tab.findViewById<View>(R.id.rl_search).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted(main).component!!.className)

        // The post button shows once MainActivity's guide is done; logged out it asks for a login.
        val send = tab.findViewById<View>(R.id.iv_send)
        assertEquals(View.GONE, send.visibility)
        // Posting the guide event here takes the place of MainActivity's guide finishing.
        LiveEventBus.get<Boolean>("community_guide_is_show").post(true)
        waitFor("post button") { send.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // When logged out, the button opens the login screen instead of the editor.
        assertEquals(LogingActivity::class.java.name, nextStarted(main).component!!.className)
        login()
        send.performClick()
        val editor = nextStarted(main)
        assertEquals(SendDynamicActivity::class.java.name, editor.component!!.className)
        // From the tab, the editor gets module 1 and empty topic extras.
        assertEquals(listOf("1", "", ""), listOf("module", "topicId", "topicTitle").map { editor.getStringExtra(it) })
    }

    // The feed row of the dynamic, scrolled into view.
    private fun RecyclerView.row(id: String): View {
        // The index comes from the adapter's data, so a row is found by its dynamic id whatever
        // its position.
        @Suppress("UNCHECKED_CAST")
        val at = (adapter as BaseQuickAdapter<Data, *>).data.indexOfFirst { it.id == id }
        scrollToPosition(at)
        // Looked up again on every call because a rebind or a scroll can put the item in a
        // different view.
        return waitFor("row $id") { findViewHolderForAdapterPosition(at)?.itemView }
    }

    private fun hotFeed(main: MainActivity): RecyclerView {
        val tab = main.community()
        // At least five items means the feed's first page has been bound.
        return waitFor("hot feed") { tab.findViewById<RecyclerView>(R.id.rvView_hot)?.takeIf { (it.adapter?.itemCount ?: 0) >= 5 } }
    }

    /**
     * Reads the follow relation straight from the server's store.
     */
    private fun follows(user: String, other: String) = server.store().follows(user, other)

    /**
     * Covers following, liking, topic tags, deleting, reporting and sharing from the rows of the
     * hot feed.
     */
    @Test
    fun hotFeedRowsFollowLikeDeleteOwnAndReportOthers() {
        login()
        val main = main()
        val feed = hotFeed(main)

        // Other's post: follow the author, like it.
        val row = feed.row("6003")
        assertEquals("健康饮食家", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.findViewById<View>(R.id.tv_follow).performClick()
        // The row is fetched again inside the wait because the follow response rebinds it.
        waitFor("followed") { feed.row("6003").findViewById<TextView>(R.id.tv_follow).text.toString().takeIf { it == "已关注" } }
        assertTrue(follows("1001", "1003"))
        feed.row("6003").findViewById<View>(R.id.tv_thumb_up).performClick()
        waitFor("liked") { feed.row("6003").findViewById<TextView>(R.id.tv_thumb_up).text.toString().takeIf { it == "1" } }
        // The like is checked both in the row's counter and in the store's praise record.
        assertTrue(server.store().praised("1001", "dynamic", "6003"))

        // Unfollowing asks first.
        feed.row("6003").findViewById<View>(R.id.tv_follow).performClick()
        // Unfollowing goes through a confirm dialog before the relation changes.
        dialogView(R.id.tvConfirmSure).performClick()
        waitFor("unfollowed") { feed.row("6003").findViewById<TextView>(R.id.tv_follow).text.toString().takeIf { it == "+关注" } }
        assertFalse(follows("1001", "1003"))

        // A tap on the row's #topic tag opens the topic, not the post.
        val content = feed.row("6003").findViewById<TextView>(R.id.tv_dynamic_content)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sends DOWN then UP one pixel inside the padding, on the first character, where the
            // row's #topic tag is expected.
            content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, content.totalPaddingLeft + 1f, content.totalPaddingTop + 1f, 0))
        }
        val topic = nextStarted(main)
        assertEquals(TopicDetilActivity::class.java.name, topic.component!!.className)
        // The tag opens topic 504, not the post's detail.
        assertEquals("504", topic.getStringExtra("topicId"))

        // Own post: more → delete → confirm removes it.
        feed.row("6001").findViewById<View>(R.id.iv_menu).performClick()
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        @Suppress("UNCHECKED_CAST")
        waitFor("deleted") { (feed.adapter as BaseQuickAdapter<Data, *>).data.none { it.id == "6001" }.takeIf { it } }
        // Deletion is a flag in the store: the record stays, with isDelete set to 1.
        assertEquals(1, server.store().byId("dynamics", "6001").get("isDelete").asInt)

        // Other's post: more → report.
        feed.row("6002").findViewById<View>(R.id.iv_menu).performClick()
        dialogView(R.id.tv_report).performClick()
        val report = nextStarted(main)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // Report extras: type 3, the dynamic's id and its author's id.
        assertEquals(listOf("3", "6002", "1002"), listOf("type", "id", "reverseInformerId").map { report.getStringExtra(it) })

        // Share: the dialog's copy-link entry puts the post's link on the clipboard.
        feed.row("6002").findViewById<View>(R.id.tv_share).performClick()
        dialogView(R.id.tv_share_link).performClick()
        val clipboard = main.getSystemService(android.content.ClipboardManager::class.java)
        // The copied text is the post's share link, which ends in the post's id.
        assertEquals("https://seller.community.example/#/dynamic/6002", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * The report screen needs a chosen reason before it sends.
     */
    @Test
    fun reportNeedsAReasonThenSendsItsIndex() {
        login()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("type", "3").putExtra("reverseInformerId", "1002").putExtra("id", "6002").putExtra("imgUrl", "")
        val report = start<ReportActivity>(intent)
        val confirm = report.findViewById<View>(R.id.bt_confirm)
        // The confirm button stays unclickable until a reason is chosen.
        assertFalse("no reason picked yet", confirm.isClickable)
        val reasons = report.findViewById<RecyclerView>(R.id.rv)
        assertEquals(9, reasons.adapter!!.itemCount)
        // Picking the second reason, at position 1, sends reason 2: the position plus one.
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_reason).performClick()
        assertTrue(confirm.isClickable)
        confirm.performClick()
        waitFor("report sent") { report.takeIf { it.isFinishing } }
        // The toast uses a custom view, so its text is read from tv_toastMessage.
        assertEquals("举报成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toastMessage).text.toString())
        val sent = server.store().table("reports").single()
        // informerId 1001 comes from the login written above, not from the intent.
        assertEquals(listOf("2", "3", "6002", "1002", "1001"), listOf("reason", "type", "targetId", "reverseInformerId", "informerId").map { sent.get(it).asString })
    }

    private fun intent(screen: Class<*>, vararg extras: Pair<String, Any>) = Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).apply {
        // Int extras stay Int so they can be read with getIntExtra; anything else is put as its
        // string form.
        extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
    }

    /**
     * The topic list orders topics by heat, badges the top three, and either opens a topic or
     * hands one back, depending on its mode.
     */
    @Test
    fun topicListBadgesTheHottestAndOpensOrPicksATopic() {
        // A second dynamic in topic 504 raises that topic's heat before the list loads.
        server.store().table("dynamics").add(com.google.gson.JsonParser.parseString(
            """{"id":"6100","userId":"1002","content":"早餐打卡","imgUrl":[],"topicId":"504","createTime":"2024-03-13 07:00:00","state":"1"}""").asJsonObject)
        val list = start<TopicListActivity>(intent(TopicListActivity::class.java, "type" to 1))
        val rows = list.findViewById<RecyclerView>(R.id.rvView)
        waitFor("topics") { rows.adapter?.itemCount?.takeIf { it == 4 } }
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        // A second dynamic lifts 健康早餐 (5 + 10 x 2) over 瑜伽分享 (10 + 10 x 1).
        assertEquals(listOf("每日打卡", "减脂日记", "健康早餐", "瑜伽分享"), (0..3).map { row(it).findViewById<TextView>(R.id.tv_content).text.toString() })
        // Only the first three topics carry the hot badge.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), (0..3).map { row(it).findViewById<View>(R.id.iv_hot).visibility })
        row(0).findViewById<View>(R.id.rl_topic).performClick()
        val detail = nextStarted(list)
        assertEquals(TopicDetilActivity::class.java.name, detail.component!!.className)
        // In browsing mode the list stays open after a topic is opened.
        assertFalse(list.isFinishing)

        // Type 0 (the editor's topic pick) hands the topic back and closes.
        val picked = mutableListOf<String>()
        // observeForever needs no lifecycle owner, so the picked titles are collected directly.
        LiveEventBus.get<TopicBeanItem>("topic_info").observeForever { picked.add(it.title) }
        val pick = start<TopicListActivity>(intent(TopicListActivity::class.java, "type" to 0))
        val pickRows = pick.findViewById<RecyclerView>(R.id.rvView)
        waitFor("topics") { pickRows.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.rl_topic).performClick()
        // Idling delivers the posted event to the observer before it is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("减脂日记"), picked)
        // In picking mode the list closes after handing back the second topic.
        assertTrue(pick.isFinishing)
    }

    /**
     * The topic detail shows its header counts and newest dynamics, reloads on an event, opens the
     * editor, and shows the error panel for an unknown topic.
     */
    @Test
    fun topicDetailShowsItsHeaderAndParticipatesOrShowsTheErrorPanel() {
        login()
        val topic = start<TopicDetilActivity>(intent(TopicDetilActivity::class.java, "topicId" to "501"))
        // Waits for the header title, which arrives with the topic's data.
        waitFor("topic header") { topic.findViewById<TextView>(R.id.tv_title).text.toString().takeIf { it == "每日打卡" } }
        assertEquals("记录每天的运动", topic.findViewById<TextView>(R.id.tv_content).text.toString())
        // 6001 by 1001 is its one published dynamic (the draft 6006 doesn't count): heat 50 + 10.
        assertEquals(listOf("1人参与", "1条讨论", "60热度"), listOf(R.id.tv_participants_num, R.id.tv_discuss_num, R.id.tv_hot_num).map { topic.findViewById<TextView>(it).text.toString() })
        // The error panel stays hidden for a topic that exists.
        assertEquals(View.GONE, topic.findViewById<View>(R.id.rl_data_erro).visibility)
        // The 最新 tab lists the topic's dynamics.
        val newest = waitFor("newest tab") { topic.findViewById<RecyclerView>(R.id.rvView_newest)?.getChildAt(0)?.findViewById<TextView>(R.id.tv_dynamicContent) }
        // The row's text starts with the topic tag, followed by the content.
        assertEquals("#每日打卡今天晨跑五公里，配速五分半！", newest.text.toString())
        // "topicdetil_refrash" (posted by the header's retry) reloads the tab.
        addDynamic("6401", 0, "501", "2024-03-14 08:00:00")
        LiveEventBus.get<Boolean>("topicdetil_refrash").post(true)
        waitFor("reloaded") { topic.findViewById<RecyclerView>(R.id.rvView_newest).getChildAt(0).findViewById<TextView>(R.id.tv_dynamicContent).text.toString().takeIf { it == "#每日打卡动态6401" } }
        // Participating opens the editor preset with this topic.
        topic.findViewById<View>(R.id.iv_participate).performClick()
        val editor = nextStarted(topic)
        assertEquals(SendDynamicActivity::class.java.name, editor.component!!.className)
        assertEquals(listOf("1", "501", "每日打卡"), listOf("module", "topicId", "topicTitle").map { editor.getStringExtra(it) })

        // Topic 999 is not in the store: the error panel shows its image but no retry button.
        val gone = start<TopicDetilActivity>(intent(TopicDetilActivity::class.java, "topicId" to "999"))
        waitFor("error panel") { gone.findViewById<View>(R.id.rl_data_erro).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, gone.findViewById<View>(R.id.iv_erro).visibility)
        assertEquals(View.GONE, gone.findViewById<View>(R.id.bt_refrash).visibility)
    }

    /**
     * Adds a dynamic by user 1003 whose content is 动态 followed by its id, with the given heat,
     * topic and creation time.
     */
    private fun addDynamic(id: String, heat: Int, topic: String = "", time: String = "2024-03-01 08:00:00") = server.store().table("dynamics").add(com.google.gson.JsonParser.parseString(
        """{"id":"$id","userId":"1003","content":"动态$id","imgUrl":[],"topicId":"$topic","createTime":"$time","state":"1","heat":$heat}""").asJsonObject)

    /**
     * The hot feed pages in steps of fifteen, refreshes back to page 1, and reloads on events and
     * on a tab re-tap.
     */
    @Test
    fun hotFeedPagesByFifteenRefreshesAndReloadsOnEvents() {
        (1..16).forEach { addDynamic("${6200 + it}", 0) }
        val main = main()
        val feed = hotFeed(main)
        @Suppress("UNCHECKED_CAST")
        fun ids() = (feed.adapter as BaseQuickAdapter<Data, *>).data.map { it.id }
        waitFor("page 1") { ids().size.takeIf { it == 15 } }
        val layout = main.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout_hot)
        layout.pull(more = true)
        // Loading more appends the rest: 21 items means six came on page 2.
        waitFor("page 2") { ids().size.takeIf { it == 21 } }
        layout.pull(more = false)
        // Pulling to refresh drops back to page 1 with 15 items.
        waitFor("refreshed") { ids().size.takeIf { it == 15 } }
        // A new post ("send_dymaic"), a login change ("userInfo_update") and a re-tap of the tab reload page 1.
        addDynamic("6301", 900)
        LiveEventBus.get<Boolean>("send_dymaic").post(true)
        // The event alone reloads the feed, with no pull.
        waitFor("new post") { ids().first().takeIf { it == "6301" } }
        addDynamic("6302", 901)
        LiveEventBus.get<Boolean>("userInfo_update").post(true)
        waitFor("login change") { ids().first().takeIf { it == "6302" } }
        // A re-tap of the community tab scrolls the list back to the top (at the top it pulls to refresh).
        feed.scrollToPosition(10)
        // canScrollVertically(-1) is true once the list has moved off the top.
        waitFor("scrolled") { feed.takeIf { it.canScrollVertically(-1) } }
        main.findViewById<View>(R.id.tv_community).performClick()
        // Each poll advances the clock 100 ms so the animated scroll can run until the list is
        // back at the top.
        waitFor("back at the top") { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); feed.takeIf { !it.canScrollVertically(-1) } }
    }
}
