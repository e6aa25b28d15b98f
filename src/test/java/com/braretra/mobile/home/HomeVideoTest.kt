/*
 * Robolectric tests of the sport tab on the main screen and of the more-practice screen, served by
 * the test server's store. sportTab() follows the user's path: accept the consent dialog on the
 * splash, tap the ad's skip control, then build MainActivity from the intent the splash started.
 * It returns the main activity with its single HomeFragment. The helpers read tab titles, child
 * fragment pages and row texts from the live views. Network state is switched through the shadow
 * ConnectivityManager. Store edits made before or during a test change what the next request
 * returns.
 */
package com.braretra.mobile.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.adapter.QuickExerciseFragmentAdapter
import com.braretra.mobile.adapter.VideoFragmentAdapter
import com.braretra.mobile.home.hometabfragment.QuickExerciseFragment
import com.braretra.mobile.home.hometabfragment.VideoFragment
import com.braretra.mobile.home.morepractice.MorePracticeActivity
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.search.SearchActivity
import com.braretra.mobile.main.splash.SplashActivity
import com.google.android.material.tabs.TabLayout
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeVideoTest : ServerTest() {

    private inline fun <reified A : Activity> start(intent: Intent): A {
        // Checking the target first makes a test fail outright if the app navigated elsewhere,
        // instead of building the wrong screen.
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    // The way the user gets to the sport tab: consent, skip the ad, MainActivity opens on tab 0.
    private fun sportTab(offline: Boolean = false): Pair<MainActivity, HomeFragment> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Of all dialogs shown, it takes the last one that has an agree button, because other
        // dialogs may be up too.
        waitFor("consent") { org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.tv_agree) }.lastOrNull() }.performClick()
        // The countdown view doubles as the skip control, so it is clicked once it becomes
        // visible.
        waitFor("open-screen ad") { splash.findViewById<TextView>(R.id.tv_time).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val next = nextStarted(splash)
        // Going offline after the splash but before the main screen is built means only the home
        // page's own loading sees no network.
        if (offline) offline(true)
        val main = start<MainActivity>(next)
        return main to main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Titles come from each tab's custom view. The !! fails if a tab has no custom view or no
     * title view.
     */
    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_item_textview).text.toString() }

    private inline fun <reified F : Fragment> HomeFragment.page(typeId: String? = null): F = waitFor(F::class.java.simpleName) {
        // The pager can hold several pages of one fragment class, one per type. typeId picks the
        // page whose "id" argument matches. A page counts only once its view exists.
        childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null && (typeId == null || it.requireArguments().getString("id") == typeId) }
    }

    /**
     * Only laid-out children are returned, so rows scrolled off screen are missing.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * mapNotNull skips rows without that view, such as the banner header at the top of the
     * quick-exercise list.
     */
    private fun RecyclerView.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * Depth-first list of this view and all its descendants, used to find a view nested inside a
     * row.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    private fun offline(offline: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // offline=true clears the active network. Otherwise it sets a connected WiFi network.
        shadowOf(cm).setActiveNetworkInfo(if (offline) null else org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
    }

    @Test
    fun sportTabBuildsTabsFromTheTypesKeepsTabAndPageInStepAndOpensSearch() {
        val (main, home) = sportTab()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabView)
        // ifEmpty turns an empty title list into null, so the wait continues until the types
        // arrive.
        assertEquals(listOf("快炼", "瑜伽", "跑步"), waitFor("types") { tabs.titles().ifEmpty { null } })
        val vp = home.requireView().findViewById<ViewPager2>(R.id.vp)
        // Selecting a tab moves the pager, and moving the pager selects the tab, so the two stay
        // in step both ways.
        tabs.getTabAt(2)!!.select()
        assertEquals(2, vp.currentItem)
        vp.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
        home.requireView().findViewById<View>(R.id.rl_search).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun sportTabOfflineShowsThePanelAndRetryOnlineBuildsTheTabs() {
        val (_, home) = sportTab(offline = true)
        val v = home.requireView()
        waitFor("offline panel") { v.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }
        // While offline the pager is hidden behind the no-network panel.
        assertEquals(View.GONE, v.findViewById<View>(R.id.vp).visibility)
        offline(false)
        v.findViewById<View>(R.id.bt_refrash).performClick()
        // Retry after going back online loads the three types as tabs and hides the panel.
        assertEquals(3, waitFor("types") { v.findViewById<TabLayout>(R.id.tabView).tabCount.takeIf { it > 0 } })
        assertEquals(View.GONE, v.findViewById<View>(R.id.rl_no_netwoke).visibility)
    }

    @Test
    fun sportTabWithNoTypesToastsTheFailure() {
        // With no video types the server returns none, and the home page shows a failure toast
        // instead of empty tabs.
        server.store().table("videoTypes").clear()
        sportTab()
        assertEquals("数据获取失败，请稍后再试", waitFor("toast") { toast() })
    }

    @Test
    fun quickExerciseShowsSectionsOpensMorePracticeAndAVideo() {
        server.store().table("banners").removeIf { it.get("id").asString == "9002" } // one banner: no auto-play while the test idles
        val (main, home) = sportTab()
        // Quick exercise is the page shown first, so no tab is selected before looking it up.
        val list = home.page<QuickExerciseFragment>().requireView().findViewById<RecyclerView>(R.id.rvView)
        assertEquals("晨间唤醒", waitFor("sections") { list.texts(R.id.tv_item_title).firstOrNull() })
        assertEquals(listOf("晨间唤醒", "腹肌训练", "拉伸放松"), (list.adapter as QuickExerciseFragmentAdapter).data.map { it.name })
        // Row 0 is the banner header, so the first row that has a section title is the first
        // section, with type id 11.
        val first = list.rows().first { it.findViewById<TextView>(R.id.tv_item_title) != null }
        first.findViewById<View>(R.id.tv_more).performClick()
        val more = nextStarted(main)
        assertEquals("晨间唤醒", more.getStringExtra("title"))
        assertEquals("11", more.getStringExtra("typeId"))
        // Each section holds a nested grid of its videos. Its first video, 2002, is opened below.
        val grid = first.findViewById<RecyclerView>(R.id.rv_video)
        assertEquals("起床拉伸操", grid.texts(R.id.tv_video_title).first())
        grid.getChildAt(0).findViewById<View>(R.id.rl_video).performClick()
        val play = nextStarted(main)
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        assertEquals("2002", play.getStringExtra("videoId"))
        // The module-1 banner heads the list; its first item (promoteMethod 1) opens its page.
        val pager = list.getChildAt(0).all().filterIsInstance<ViewPager2>().single()
        // A ViewPager2's first child is its inner RecyclerView. The wait holds until the holder at
        // the current item has a click listener, that is, once the banner image is bound.
        waitFor("banner image") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.takeIf { it.hasOnClickListeners() } }.performClick()
        assertEquals("春季运动季", start<com.braretra.mobile.main.activity.ProtocolActivity>(nextStarted(main)).intent.getStringExtra("title"))
    }

    @Test
    fun videoTabListsTheTypesVideosAndOpensOne() {
        val (main, home) = sportTab()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabView)
        waitFor("types") { tabs.tabCount.takeIf { it > 0 } }
        // Tab 1 is the second type, the yoga videos, whose three titles are checked below.
        tabs.getTabAt(1)!!.select()
        val list = home.page<VideoFragment>().requireView().findViewById<RecyclerView>(R.id.rvView)
        assertEquals("瑜伽入门第一课", waitFor("videos") { list.texts(R.id.tv_title).firstOrNull() })
        assertEquals(listOf("瑜伽入门第一课", "流瑜伽序列", "瑜伽呼吸法"), (list.adapter as VideoFragmentAdapter).data.map { it.title })
        list.getChildAt(0).performClick()
        assertEquals(VideoPlayActivity::class.java, Class.forName(nextStarted(main).component!!.className))
    }

    @Test
    fun videoTabOfflineShowsTheErrorPanelAndRetryLoadsTheList() {
        val (_, home) = sportTab()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabView)
        waitFor("types") { tabs.tabCount.takeIf { it > 0 } }
        // Types load while online. Only the third tab's page, type id "3", loads offline.
        offline(true)
        tabs.getTabAt(2)!!.select()
        val page = home.page<VideoFragment>("3").requireView()
        waitFor("error panel") { page.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }
        // Besides the panel, the failed list request shows this network-error toast.
        assertEquals("网络错误，请稍后重试", toast())
        offline(false)
        page.findViewById<View>(R.id.bt_refrash).performClick()
        assertEquals("跑前动态热身", waitFor("videos") { page.findViewById<RecyclerView>(R.id.rvView).texts(R.id.tv_title).firstOrNull() })
        assertEquals(View.GONE, page.findViewById<View>(R.id.rl_no_netwoke).visibility)
    }

    @Test
    fun reTappingTheSportTabScrollsQuickExerciseBackToTheTop() {
        val (main, home) = sportTab()
        val list = home.page<QuickExerciseFragment>().requireView().findViewById<RecyclerView>(R.id.rvView)
        waitFor("sections") { list.texts(R.id.tv_item_title).firstOrNull() }
        // Scrolling 600 px moves the list off the top, which canScrollVertically(-1) confirms.
        list.scrollBy(0, 600)
        assertTrue(list.canScrollVertically(-1))
        main.findViewById<View>(R.id.tv_home).performClick()
        // The first re-tap scrolls back smoothly. Each poll moves the looper clock 100 ms until
        // the list can no longer scroll up.
        waitFor("back at the top") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); true.takeIf { !list.canScrollVertically(-1) } }
        // At the top, a re-tap pulls the list down to refresh it: the stand-in's new name shows.
        server.store().byId("videoTypes", "11").addProperty("name", "晨间唤醒2")
        main.findViewById<View>(R.id.tv_home).performClick()
        waitFor("refreshed") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.texts(R.id.tv_item_title).firstOrNull()?.takeIf { it == "晨间唤醒2" } }
    }

    @Test
    fun videoTabPullToRefreshReloadsAndAnEmptyNextPageEndsPaging() {
        val (_, home) = sportTab()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabView)
        waitFor("types") { tabs.tabCount.takeIf { it > 0 } }
        tabs.getTabAt(1)!!.select()
        val page = home.page<VideoFragment>().requireView()
        val list = page.findViewById<RecyclerView>(R.id.rvView)
        val refresh = page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)
        waitFor("videos") { list.texts(R.id.tv_title).firstOrNull() }
        val videos = server.store().table("videos")
        val first = videos.first { it.get("title").asString == "瑜伽入门第一课" }
        // Ten copies dated 2020 sort after the three current yoga videos, giving 13 in all.
        // deepCopy keeps them apart from the renamed original.
        for (i in 1..10) videos.add(first.deepCopy().apply { addProperty("id", "9$i"); addProperty("title", "旧课$i"); addProperty("releaseTime", "2020-01-01 00:00:00") })
        first.addProperty("title", "瑜伽入门第一课（新）")
        val data = (list.adapter as VideoFragmentAdapter).data
        // A step counts as done only when its data check passes and the layout is back to
        // RefreshState.None, so the next autoRefresh or autoLoadMore is not dropped mid-animation.
        fun settle(what: String, done: () -> Boolean) = waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); true.takeIf { done() && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None } }
        refresh.autoRefresh()
        // A refresh replaces the list with a first page of 10, headed by the renamed video.
        settle("refreshed") { data.size == 10 && data[0].title == "瑜伽入门第一课（新）" }
        refresh.autoLoadMore()
        // The next page adds the last 3, making 13.
        settle("next page") { data.size == 13 }
        refresh.autoLoadMore()
        // The third page comes back empty and adds nothing, which the size check after it
        // confirms.
        settle("empty page") { true }
        assertEquals(13, data.size)
    }

    @Test
    fun morePracticeShowsTheTypesVideosInTwoColumnsOpensOneAndGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MorePracticeActivity::class.java)
            .putExtra("title", "腹肌训练").putExtra("typeId", "12")
        val more = Robolectric.buildActivity(MorePracticeActivity::class.java, intent).setup().get()
        assertEquals("腹肌训练", more.findViewById<TextView>(R.id.tv_title).text.toString())
        val grid = more.findViewById<RecyclerView>(R.id.rvView)
        assertEquals(listOf("十分钟腹肌撕裂", "平板支撑挑战"), waitFor("videos") { grid.texts(R.id.tv_video_title).ifEmpty { null } })
        assertEquals(2, (grid.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        // The second grid cell is video 2005. Its info area is what takes the click.
        grid.getChildAt(1).findViewById<View>(R.id.ll_info).performClick()
        assertEquals("2005", nextStarted(more).getStringExtra("videoId"))
        more.findViewById<View>(R.id.tv_back).performClick()
        assertTrue(more.isFinishing)
    }
}
