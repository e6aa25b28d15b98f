/*
 * Drives SearchActivity end to end against the ServerTest server. Text is typed into et_search and
 * the IME search action is fired; the test then reads the history list, the suggestions, the tab
 * pager and each result fragment. History lives locally in LitePal as SearchHistory rows. Results
 * come from the server store, which tests seed or edit to change what the next fetch returns. The
 * helpers hide the timing: search idles the main looper, tab posts a page index on page_chage and
 * waits for that fragment's view, row waits for a bound view holder, and drag replays a finger
 * gesture. Lists bind asynchronously, so most reads go through waitFor with a block that yields
 * null until the expected state appears.
 */
package com.braretra.mobile.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.bean.SearchHistory
import com.braretra.mobile.main.search.SearchActivity
import com.braretra.mobile.main.search.tabfragment.SearchArticleResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchDynamicResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchUserResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchVideoResultFragment
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import android.text.Spanned
import android.text.style.ClickableSpan
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.home.video.VideoPlayActivity
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest : ServerTest() {

    /**
     * Reads only the laid-out children, in display order. Every row must contain tv_keyword, or
     * .text throws.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_keyword).text.toString() }

    private fun SearchActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun historySuggestionsSearchTabsAndClearingTheHistory() {
        // Saving one history row before the screen opens checks that existing history is shown on
        // creation.
        SearchHistory("跑步").save()
        // Opened from the home, health or community search bar, with no extras.
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = screen.findViewById<RecyclerView>(R.id.rc_history)
        assertEquals(listOf("跑步"), history.texts())
        val box = screen.findViewById<EditText>(R.id.et_search)

        // An empty search does nothing.
        box.setText("  ")
        // Two spaces count as empty, so the pager stays hidden and the table still holds only the
        // seeded row.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.viewPager).visibility)
        assertEquals(1, LitePal.findAll(SearchHistory::class.java).size)

        box.setText("瑜伽")
        val suggestions = screen.findViewById<RecyclerView>(R.id.rc_suggestion)
        // Typing alone, with no search action, fills rc_suggestion from the server in this order
        // and hides the history block.
        assertEquals(listOf("瑜伽入门第一课", "流瑜伽序列", "瑜伽呼吸法", "瑜伽分享", "瑜伽莉莉"),
            waitFor("suggestions") { suggestions.texts().ifEmpty { null } })
        assertEquals(false, screen.visible(R.id.ll_history))

        // Tapping a suggestion copies it into the box and runs the search. It also hides the
        // suggestions and appends the word to history after 跑步.
        suggestions.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("流瑜伽序列", box.text.toString())
        assertEquals(false, screen.visible(R.id.rc_suggestion))
        val tabs = screen.findViewById<TabLayout>(R.id.tabView)
        assertEquals(listOf("全部", "视频", "资讯", "动态", "用户"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val keywords = mutableListOf<String>()
        val observer = androidx.lifecycle.Observer<String> { keywords.add(it) }
        // The keyword reaches the result tabs as a sticky event. A sticky observer added after the
        // search still receives the last value, which is why exactly one entry is recorded.
        LiveEventBus.get("search_keyword", String::class.java).observeStickyForever(observer)
        assertEquals(listOf("流瑜伽序列"), keywords)
        LiveEventBus.get("search_keyword", String::class.java).removeObserver(observer)
        assertEquals(listOf("跑步", "流瑜伽序列"), LitePal.findAll(SearchHistory::class.java).map { it.content })

        // Posting 4 on page_chage moves the pager to the fifth tab, 用户.
        LiveEventBus.get<Int>("page_chage").post(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, screen.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // Clearing the box brings back history, newest first, although findAll returned the rows
        // oldest first.
        box.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.visible(R.id.ll_history))
        assertEquals(false, screen.visible(R.id.viewPager))
        assertEquals(listOf("流瑜伽序列", "跑步"), history.texts())
        // Searching 跑步 again puts it first, once.
        history.getChildAt(1).performClick()
        box.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("跑步", "流瑜伽序列"), history.texts())
        // Clearing history empties both the list and the LitePal table.
        screen.findViewById<View>(R.id.tv_clear_history).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), history.texts())
        assertEquals(0, LitePal.findAll(SearchHistory::class.java).size)
    }

    /**
     * The All tab has one section per kind plus an empty view. The five booleans are read in the
     * order user, video, article, dynamic, no-data.
     */
    @Test
    fun theAllTabShowsEachKindLeavesOutTheSignedInUserAndShowsNoDataWhenAllAreEmpty() {
        login()
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The same SearchResultFragment serves every search, so the View returned first stays
        // valid for the later searches.
        fun search(word: String): View {
            screen.search(word)
            return screen.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single().requireView()
        }
        fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
        fun View.rows(id: Int) = findViewById<RecyclerView>(id).childCount

        val all = search("瑜伽")
        val users = all.findViewById<RecyclerView>(R.id.rv_user)
        // Waiting for the user names marks that the All results have bound. The video and dynamic
        // counts are then read without waiting.
        assertEquals(listOf("瑜伽莉莉"), waitFor("users") {
            (0 until users.childCount).map { users.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }.ifEmpty { null }
        })
        assertEquals(3, all.rows(R.id.rv_video))
        assertEquals(1, all.rows(R.id.rc_dynamic))
        assertEquals(listOf(true, true, false, true, false), listOf(R.id.rl_user, R.id.rl_video, R.id.rl_article, R.id.rl_dynamic, R.id.iv_nodata).map { all.shown(it) })

        // Only the signed-in user matches 晨跑 among the users: the user row stays hidden.
        search("晨跑")
        // The video section hiding marks that the 晨跑 results have replaced the 瑜伽 ones.
        waitFor("dynamics of 晨跑") { all.takeIf { !all.shown(R.id.rl_video) } }
        assertEquals(listOf(false, false, false, true, false), listOf(R.id.rl_user, R.id.rl_video, R.id.rl_article, R.id.rl_dynamic, R.id.iv_nodata).map { all.shown(it) })

        // A word that matches nothing hides every section and shows iv_nodata.
        search("没有这个词")
        waitFor("no data") { all.takeIf { all.shown(R.id.iv_nodata) } }
        assertEquals(false, all.shown(R.id.rl_dynamic))
    }

    /**
     * Each kind tab is opened through tab() and shows as many rows as the matching All section.
     * The article tab has no match, so it shows its own empty view with no rows.
     */
    @Test
    fun theVideoArticleDynamicAndUserTabsListTheirKind() {
        login()
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        screen.search("瑜伽")
        fun tab(page: Int, type: Class<out Fragment>) = screen.tab(page, type).requireView()
        fun View.rows(id: Int) = waitFor("rows") { findViewById<RecyclerView>(id).childCount.takeIf { it > 0 } }

        assertEquals(3, tab(1, SearchVideoResultFragment::class.java).rows(R.id.rv_video))
        val users = tab(4, SearchUserResultFragment::class.java)
        assertEquals(1, users.rows(R.id.rvView))
        val row = users.findViewById<RecyclerView>(R.id.rvView).getChildAt(0)
        assertEquals("瑜伽莉莉", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // The row shows 已关注 with the mutual badge because 1001 and 瑜伽莉莉 follow each other in the
        // seeded data.
        assertEquals("已关注", row.findViewById<TextView>(R.id.tv_follow).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_MutualFollow).visibility)
        assertEquals(1, tab(3, SearchDynamicResultFragment::class.java).rows(R.id.rc_dynamic))
        val articles = tab(2, SearchArticleResultFragment::class.java)
        waitFor("article empty view") { articles.findViewById<View>(R.id.iv_nodata).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(0, articles.findViewById<RecyclerView>(R.id.rv_article).childCount)
    }

    /**
     * Must run before the activity is built, so that results which depend on the signed-in user,
     * such as follow states and hiding 1001, are fetched as 1001.
     */
    private fun login() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
    }

    /**
     * Sets the text and fires the search in one chain, then idles the main looper so posted UI
     * work runs. Server results can still arrive later, so callers wait for them.
     */
    private fun SearchActivity.search(word: String) {
        findViewById<EditText>(R.id.et_search).apply { setText(word) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds the fragment by class among all attached fragments and takes the first with a view.
     * type must match the page, or no fragment is found.
     */
    private fun <F : Fragment> SearchActivity.tab(page: Int, type: Class<F>): F {
        LiveEventBus.get<Int>("page_chage").post(page)
        // The pager scrolls to the page on animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return waitFor("tab $page") { supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null } }
    }

    /**
     * Finds the row by adapter position rather than child index, so it still finds the right row
     * after scrolling. It is null until that position is bound.
     */
    private fun RecyclerView.row(at: Int): View = waitFor("row $at") { findViewHolderForAdapterPosition(at)?.itemView }

    private fun RecyclerView.text(at: Int, id: Int) = row(at).findViewById<TextView>(id).text.toString()

    /**
     * Looks only in the most recent showing dialog that contains id, so an older dialog left open
     * does not hide the one just opened.
     */
    private fun dialogView(id: Int): View = waitFor("dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id) }

    /**
     * Takes the next started Intent, asserts it targets screen by class name, and returns it so
     * its extras can be checked.
     */
    private fun SearchActivity.started(screen: Class<*>) = nextStarted(this).also { assertEquals(screen.name, it.component!!.className) }

    // A finger drawn from the middle of the view by dy (up < 0: load more at the end; down: refresh at the top).
    private fun View.drag(dy: Float) {
        // Idling first lets pending layout finish, so width and height hold their laid-out sizes.
        shadowOf(Looper.getMainLooper()).idle()
        val t = SystemClock.uptimeMillis()
        val (x, y) = width / 2f to height / 2f
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten MOVE events 10 ms apart split dy evenly; dy 400 moves 40 px per step. The UP event
        // at 120 ms ends the gesture, and the two-second idle lets the refresh or load-more run.
        for (i in 1..10) dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun theVideoTabPagesRefreshesOpensTheVideoAndTakesPraiseCounts() {
        // Twelve videos match: pages of ten.
        for (i in 1..9) server.store().table("videos").add(JsonParser.parseString("""{"id":"21$i","title":"瑜伽跟练$i","playNumber":1}""").asJsonObject)
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        screen.search("瑜伽")
        val tab = screen.tab(1, SearchVideoResultFragment::class.java).requireView()
        val list = tab.findViewById<RecyclerView>(R.id.rv_video)
        val refresh = tab.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        waitFor("first page") { list.adapter!!.itemCount.takeIf { it == 10 } }
        assertEquals("瑜伽入门第一课", list.text(0, R.id.tvTitle))
        // Removing 2007 before the refresh makes the refresh visible, because 流瑜伽序列 moves up to
        // the first row.
        server.store().table("videos").removeIf { it.get("id").asString == "2007" }
        refresh.drag(400f)
        waitFor("refreshed") { list.takeIf { list.text(0, R.id.tvTitle) == "流瑜伽序列" } }
        // Scrolling to the tenth row puts the list at its end, so the upward drag triggers
        // load-more instead of scrolling.
        list.scrollToPosition(9)
        refresh.drag(-400f)
        waitFor("second page") { list.adapter!!.itemCount.takeIf { it == 11 } }
        list.scrollToPosition(0)
        assertEquals("流瑜伽序列", list.text(0, R.id.tvTitle))

        list.row(0).performClick()
        // 流瑜伽序列 is video 2008, and its id travels as the videoId extra.
        assertEquals("2008", screen.started(VideoPlayActivity::class.java).getStringExtra("videoId"))
        assertEquals("1801次播放", list.text(0, R.id.tv_vision))
        // The player posts the new count when the video is liked there.
        LiveEventBus.get<VideoPraiseEvent>("video_prise_update").post(VideoPraiseEvent("2008", 7))
        shadowOf(Looper.getMainLooper()).idle()
        // The event updates the matching row in place. It does so in this tab and in the All tab,
        // where the same video is at position 1 and shows the count in tv_like_number.
        assertEquals("7次点赞", list.text(0, R.id.tv_prise))
        val all = screen.tab(0, SearchResultFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_video)
        assertEquals("7次点赞", all.text(1, R.id.tv_like_number))
    }

    /**
     * True when the server store records user as following other.
     */
    private fun follows(user: String, other: String) = server.store().follows(user, other)

    @Test
    fun dynamicRowsOpenTheirScreensLikeFollowReportShareAndDeleteOwn() {
        login()
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        screen.search("瑜伽")
        // The All tab: unfollowing 瑜伽莉莉 (asked first) shows the row unfollowed.
        val all = screen.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single().requireView().findViewById<RecyclerView>(R.id.rc_dynamic)
        // The label is polled because it is filled in when the results arrive.
        waitFor("All tab row") { all.text(0, R.id.tv_focus).takeIf { it == "已关注" } }
        all.row(0).findViewById<View>(R.id.tv_focus).performClick()
        // Unfollowing asks through a confirm dialog first. tvConfirmSure carries it out, after
        // which the label reads +关注 and the store no longer has the follow.
        dialogView(R.id.tvConfirmSure).performClick()
        waitFor("unfollowed in the All tab") { all.takeIf { all.text(0, R.id.tv_focus) == "+关注" } }
        assertFalse(follows("1001", "1002"))

        // The dynamic tab: 6002 by 瑜伽莉莉, liked by the caller, two pictures, topic 瑜伽分享.
        val list = screen.tab(3, SearchDynamicResultFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rc_dynamic)
        // Fetched after the unfollow, this tab already shows +关注. tv_label holds the like count,
        // 1.
        assertEquals(listOf("瑜伽莉莉", "+关注", "1"), listOf(R.id.tv_username, R.id.tv_concern, R.id.tv_label).map { list.text(0, it) })
        fun click(id: Int) = list.row(0).findViewById<View>(id).performClick()
        // Following takes one click with no dialog, while unfollowing confirms first. Liking
        // toggles, and the label reads 点赞 at zero likes.
        click(R.id.tv_concern)
        waitFor("followed") { list.takeIf { list.text(0, R.id.tv_concern) == "已关注" } }
        assertTrue(follows("1001", "1002"))
        click(R.id.tv_concern)
        dialogView(R.id.tvConfirmSure).performClick()
        waitFor("unfollowed") { list.takeIf { list.text(0, R.id.tv_concern) == "+关注" } }
        assertFalse(follows("1001", "1002"))
        click(R.id.tv_label)
        waitFor("unliked") { list.takeIf { list.text(0, R.id.tv_label) == "点赞" } }
        assertFalse(server.store().praised("1001", "dynamic", "6002"))
        click(R.id.tv_label)
        waitFor("liked") { list.takeIf { list.text(0, R.id.tv_label) == "1" } }
        assertTrue(server.store().praised("1001", "dynamic", "6002"))

        // Each target in the row starts its own screen, and started checks the class. The post id
        // is 6002, its author 1002 opens with type 1, and topic 503 comes from the link in the
        // content.
        click(R.id.rl)
        assertEquals("6002", screen.started(DynamicDetailsActivity::class.java).getStringExtra("id"))
        click(R.id.iv_head_icon)
        screen.started(HomepageActivity::class.java).let { assertEquals(1 to "1002", it.getIntExtra("type", 0) to it.getStringExtra("id")) }
        val content = list.row(0).findViewById<TextView>(R.id.tv_content)
        (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java).single().onClick(content)
        assertEquals("503", screen.started(TopicDetilActivity::class.java).getStringExtra("topicId"))
        // Tapping iv2 opens the viewer and leaves a sticky image_data event, read here by a sticky
        // observer: position 1 of two pictures.
        click(R.id.iv2)
        screen.started(PicViewerActivity::class.java)
        val images = mutableListOf<ImageData>()
        val observer = androidx.lifecycle.Observer<ImageData> { images.add(it) }
        LiveEventBus.get("image_data", ImageData::class.java).observeStickyForever(observer)
        LiveEventBus.get("image_data", ImageData::class.java).removeObserver(observer)
        assertEquals(listOf(1, 2), images.single().let { listOf(it.postion, it.data.size) })
        click(R.id.iv_more)
        dialogView(R.id.tv_report).performClick()
        // Report passes type 3, the post id and the author as reverseInformerId, all as string
        // extras.
        assertEquals(listOf("3", "6002", "1002"), screen.started(ReportActivity::class.java).let { r -> listOf("type", "id", "reverseInformerId").map { r.getStringExtra(it) } })
        click(R.id.tv_share)
        // Share opens a dialog that contains tv_share_qq.
        assertTrue(dialogView(R.id.tv_share_qq).isShown)

        // Own post: no follow button; deleting asks first, then the row leaves the list.
        screen.search("晨跑")
        waitFor("own post") { list.takeIf { list.text(0, R.id.tv_username) == "晨跑小王" } }
        // On the signed-in user's own post the follow button is GONE, so it takes no space.
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.tv_concern).visibility)
        click(R.id.iv_more)
        dialogView(R.id.tv_delete).performClick()
        dialogView(R.id.tvConfirmSure).performClick()
        // The row is gone once the adapter's data list is empty. The store keeps 6001 but marks it
        // with isDelete 1.
        waitFor("deleted") { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isEmpty() } }
        assertEquals(1, server.store().byId("dynamics", "6001").get("isDelete").asInt)
    }

    /**
     * The follow button cycles through four states: mutual 已关注 with the badge, one-way 已关注 without
     * it, 关注 after unfollowing someone who still follows back, and +关注 when neither follows. The
     * fan count moves between 1 and 0 with each change.
     */
    @Test
    fun userRowsFollowAndUnfollowThroughTheMutualStatesAndOpenTheHomepage() {
        login()
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        screen.search("瑜伽")
        val tab = screen.tab(4, SearchUserResultFragment::class.java).requireView()
        val list = tab.findViewById<RecyclerView>(R.id.rvView)
        // state() captures the first row's label, badge visibility and fan text. becomes waits
        // until that list equals expected.
        fun state() = list.row(0).let { listOf(it.findViewById<TextView>(R.id.tv_follow).text.toString(), it.findViewById<View>(R.id.tv_MutualFollow).isShown, it.findViewById<TextView>(R.id.tv_user_fans).text.toString()) }
        fun follow() = list.row(0).findViewById<View>(R.id.tv_follow).performClick()
        fun becomes(vararg expected: Any) = waitFor("state ${expected.toList()}") { state().takeIf { it == expected.toList() } }
        // 瑜伽莉莉 and the caller follow each other ("0"); unfollowing asks first and leaves "2".
        becomes("已关注", true, "粉丝: 1")
        follow()
        dialogView(R.id.tvConfirmSure).performClick()
        // Unfollowing a user who still follows the caller leaves 关注 rather than +关注.
        becomes("关注", false, "粉丝: 0")
        assertFalse(follows("1001", "1002"))
        follow()
        becomes("已关注", true, "粉丝: 1")
        assertTrue(follows("1001", "1002"))

        // She stops following the caller: after a refresh the caller alone follows ("1"), then neither ("").
        server.store().table("follows").removeIf { it.get("userId").asString == "1002" }
        tab.findViewById<View>(R.id.smartRefreshLayout).drag(400f)
        becomes("已关注", false, "粉丝: 1")
        follow()
        dialogView(R.id.tvConfirmSure).performClick()
        becomes("+关注", false, "粉丝: 0")
        assertFalse(follows("1001", "1002"))

        // Tapping the user block opens HomepageActivity with type 1 and the user id, the same
        // extras that the dynamic row's avatar sends.
        list.row(0).findViewById<View>(R.id.layoutUser).performClick()
        screen.started(HomepageActivity::class.java).let { assertEquals(1 to "1002", it.getIntExtra("type", 0) to it.getStringExtra("id")) }
    }
}
