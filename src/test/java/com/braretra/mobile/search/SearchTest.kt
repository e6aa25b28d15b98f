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

@RunWith(RobolectricTestRunner::class)
class SearchTest : ServerTest() {

    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_keyword).text.toString() }

    private fun SearchActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun historySuggestionsSearchTabsAndClearingTheHistory() {
        SearchHistory("跑步").save()
        // Opened from the home, health or community search bar, with no extras.
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val screen = controller.get()
        val history = screen.findViewById<RecyclerView>(R.id.rc_history)
        assertEquals(listOf("跑步"), history.texts())
        val box = screen.findViewById<EditText>(R.id.et_search)

        // An empty search does nothing.
        box.setText("  ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.viewPager).visibility)
        assertEquals(1, LitePal.findAll(SearchHistory::class.java).size)

        box.setText("瑜伽")
        val suggestions = screen.findViewById<RecyclerView>(R.id.rc_suggestion)
        assertEquals(listOf("瑜伽入门第一课", "流瑜伽序列", "瑜伽呼吸法", "瑜伽分享", "瑜伽莉莉"),
            waitFor("suggestions") { suggestions.texts().ifEmpty { null } })
        assertEquals(false, screen.visible(R.id.ll_history))

        suggestions.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("流瑜伽序列", box.text.toString())
        assertEquals(false, screen.visible(R.id.rc_suggestion))
        val tabs = screen.findViewById<TabLayout>(R.id.tabView)
        assertEquals(listOf("全部", "视频", "资讯", "动态", "用户"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val keywords = mutableListOf<String>()
        val observer = androidx.lifecycle.Observer<String> { keywords.add(it) }
        LiveEventBus.get("search_keyword", String::class.java).observeStickyForever(observer)
        assertEquals(listOf("流瑜伽序列"), keywords)
        LiveEventBus.get("search_keyword", String::class.java).removeObserver(observer)
        assertEquals(listOf("跑步", "流瑜伽序列"), LitePal.findAll(SearchHistory::class.java).map { it.content })

        LiveEventBus.get<Int>("page_chage").post(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, screen.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        box.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.visible(R.id.ll_history))
        assertEquals(false, screen.visible(R.id.viewPager))
        assertEquals(listOf("流瑜伽序列", "跑步"), history.texts())
        screen.findViewById<View>(R.id.tv_clear_history).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), history.texts())
        assertEquals(0, LitePal.findAll(SearchHistory::class.java).size)
        controller.pause().stop().destroy()
    }

    @Test
    fun theAllTabShowsEachKindLeavesOutTheSignedInUserAndShowsNoDataWhenAllAreEmpty() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val screen = controller.get()
        val box = screen.findViewById<EditText>(R.id.et_search)
        fun search(word: String): View {
            box.setText(word)
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            shadowOf(Looper.getMainLooper()).idle()
            return screen.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single().requireView()
        }
        fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
        fun View.rows(id: Int) = findViewById<RecyclerView>(id).childCount

        val all = search("瑜伽")
        val users = all.findViewById<RecyclerView>(R.id.rv_user)
        assertEquals(listOf("瑜伽莉莉"), waitFor("users") {
            (0 until users.childCount).map { users.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }.ifEmpty { null }
        })
        assertEquals(3, all.rows(R.id.rv_video))
        assertEquals(1, all.rows(R.id.rc_dynamic))
        assertEquals(listOf(true, true, false, true, false), listOf(R.id.rl_user, R.id.rl_video, R.id.rl_article, R.id.rl_dynamic, R.id.iv_nodata).map { all.shown(it) })

        // Only the signed-in user matches 晨跑 among the users: the user row stays hidden.
        search("晨跑")
        waitFor("dynamics of 晨跑") { all.takeIf { !all.shown(R.id.rl_video) } }
        assertEquals(listOf(false, false, false, true, false), listOf(R.id.rl_user, R.id.rl_video, R.id.rl_article, R.id.rl_dynamic, R.id.iv_nodata).map { all.shown(it) })

        search("没有这个词")
        waitFor("no data") { all.takeIf { all.shown(R.id.iv_nodata) } }
        assertEquals(false, all.shown(R.id.rl_dynamic))
        controller.pause().stop().destroy()
    }

    @Test
    fun theVideoArticleDynamicAndUserTabsListTheirKind() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val screen = controller.get()
        val box = screen.findViewById<EditText>(R.id.et_search)
        box.setText("瑜伽")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        fun tab(page: Int, type: Class<*>): View {
            LiveEventBus.get<Int>("page_chage").post(page)
            // The pager scrolls to the page on animation frames.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            return waitFor("tab $page") { screen.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view }
        }
        fun View.rows(id: Int) = waitFor("rows") { findViewById<RecyclerView>(id).childCount.takeIf { it > 0 } }

        assertEquals(3, tab(1, SearchVideoResultFragment::class.java).rows(R.id.rv_video))
        val users = tab(4, SearchUserResultFragment::class.java)
        assertEquals(1, users.rows(R.id.rvView))
        val row = users.findViewById<RecyclerView>(R.id.rvView).getChildAt(0)
        assertEquals("瑜伽莉莉", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("已关注", row.findViewById<TextView>(R.id.tv_follow).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_MutualFollow).visibility)
        assertEquals(1, tab(3, SearchDynamicResultFragment::class.java).rows(R.id.rc_dynamic))
        val articles = tab(2, SearchArticleResultFragment::class.java)
        waitFor("article empty view") { articles.findViewById<View>(R.id.iv_nodata).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(0, articles.findViewById<RecyclerView>(R.id.rv_article).childCount)
        controller.pause().stop().destroy()
    }
}
