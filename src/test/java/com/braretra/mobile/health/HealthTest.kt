/*
 * Tests the health tab of MainActivity and the eat-healthy screens with Robolectric against the
 * test server. healthTab() builds MainActivity, taps the health tab and returns the visible
 * fragment's view. The tests then find lists, tabs, the banner and the refresh layout inside that
 * view, and check the activities their taps start. Seeded store rows are edited before a screen
 * loads to steer what it shows: extra news for paging, a banner target, a removed dietitian for an
 * error, long advice text for folding. The top-level noMoreData and online helpers are shared with
 * other tests in the package.
 */
package com.braretra.mobile.health

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.health.eathealthy.EatHealthyActivity
import com.braretra.mobile.health.encyclopedias.ArticleDetilActivity
import com.braretra.mobile.health.encyclopedias.EncyclopediasActivity
import com.braretra.mobile.health.eathealthy.EathelthDetilectivity
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.activity.ProtocolActivity
import com.braretra.mobile.main.search.SearchActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

// Whether the layout took the code's no-more-data answer (the library keeps it private).
internal fun SmartRefreshLayout.noMoreData() = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").also { it.isAccessible = true }.get(this) as Boolean

/**
 * Shares the offline switch across the package: a null active network reads as offline, a
 * connected Wi-Fi one as online.
 */
internal fun online(on: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
}

/**
 * Every test builds its own MainActivity or screen, so store edits made at the start of a test
 * shape only that test's first load.
 */
@RunWith(RobolectricTestRunner::class)
class HealthTest : ServerTest() {

    /**
     * Fails here if the intent names another activity, before anything is built from it.
     */
    private inline fun <reified A : Activity> start(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * single requires exactly one visible fragment after the tap; requireView gives the health
     * fragment's root, where all the tab's views are looked up.
     */
    private fun healthTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_health).performClick()
        return main to main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /**
     * Unlike the encyclopedia helper this calls text on the lookup result directly, so every
     * laid-out child must contain the id.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Waits until the news list exists and has laid out at least one row.
     */
    private fun View.rows(): RecyclerView = waitFor("news rows") {
        findViewById<RecyclerView>(R.id.rvView)?.takeIf { it.childCount > 0 }
    }

    @Test
    fun healthTabShowsBannerTabsAndNewsAndOpensItsPages() {
        val (main, tab) = healthTab()
        waitFor("banner") { tab.findViewById<View>(R.id.banner).takeIf { it.visibility == View.VISIBLE } }
        val tabs = tab.findViewById<TabLayout>(R.id.tabView)
        assertEquals(3, waitFor("tabs") { tabs.tabCount.takeIf { it > 0 } })
        val rows = tab.rows()
        // The first two news rows, in the order the list shows them.
        assertEquals(listOf("每天走一万步真的有必要吗", "久坐的危害与应对"), rows.texts(R.id.tv_content).take(2))

        rows.getChildAt(0).findViewById<View>(R.id.rl_content).performClick()
        // The news row opens InfromationDetilActivity with the news id.
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(InfromationDetilActivity::class.java.name, detail.component!!.className)
        assertEquals("3001", detail.getStringExtra("id"))

        tab.findViewById<View>(R.id.iv_eathelthy).performClick()
        assertEquals(EatHealthyActivity::class.java.name, nextStarted(main).component!!.className)
    }

    /**
     * Adds a news row of type 101, the type the health tab lists; with no img arguments its imgUrl
     * is an empty array.
     */
    private fun news(id: String, title: String, time: String, vararg img: String) = server.store().table("information").add(JsonObject().apply {
        addProperty("id", id); addProperty("typeId", "101"); addProperty("title", title); addProperty("releaseTime", time)
        add("imgUrl", JsonArray().apply { img.forEach { add(it) } })
    })

    /**
     * Banner's ViewPager2 holds its pages in an inner RecyclerView, whose first child is the page
     * that gets clicked.
     */
    private fun View.tapBanner() = (findViewById<Banner<*, *>>(R.id.banner).viewPager2.getChildAt(0) as RecyclerView).getChildAt(0).performClick()

    // a taller screen shows the first four rows
    @Test
    @Config(qualifiers = "h1000dp")
    fun theNewsListPagesRefreshesAndAnswersAReTapOfTheHealthTab() {
        // 14 older news with two pictures: page 1 holds 15 of the 17, page 2 the last two
        (1..14).forEach { news("39$it", "旧闻$it", "2024-01-%02d 10:00:00".format(it), "a.png", "b.png") }
        // News 3003 gets a uid, and it is the row that later opens ArticleDetilActivity with an
        // empty thumbImage instead of the news detail.
        server.store().byId("information", "3003").addProperty("uid", "e3003")
        val (main, tab) = healthTab()
        val rows = tab.rows()
        // one, three, no and two pictures: the three row layouts
        assertEquals(listOf(R.id.iv_information, R.id.iv_information1, R.id.ll_content, R.id.iv_information1).mapIndexed { i, id -> rows.getChildAt(i).findViewById<View>(id) != null }, List(4) { true })
        // Rows with three and with two pictures share one layout; the third picture view is hidden
        // with INVISIBLE when only two pictures exist.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(1, 3).map { rows.getChildAt(it).findViewById<View>(R.id.iv_information3).visibility })
        rows.getChildAt(2).findViewById<View>(R.id.ll_content).performClick()
        val article = nextStarted(main)
        assertEquals(listOf(ArticleDetilActivity::class.java.name, "3003", ""), listOf(article.component!!.className, article.getStringExtra("id"), article.getStringExtra("thumbImage")))
        tab.tapBanner()
        val page = nextStarted(main)
        assertEquals(ProtocolActivity::class.java.name, page.component!!.className)
        // The banner opens its page in ProtocolActivity, with a server URL and the banner title.
        assertEquals(listOf(server.baseUrl() + "/files/html/activity.html", "健康知识周"), listOf(page.getStringExtra("url"), page.getStringExtra("title")))

        val refresh = tab.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // 15 rows on page 1 plus 2 on page 2 give 17; the next pull finds nothing and sets
        // no-more-data.
        refresh.pull(more = true)
        waitFor("page 2") { rows.adapter!!.itemCount.takeIf { it == 17 } }
        refresh.pull(more = true)
        waitFor("no more data") { refresh.noMoreData().takeIf { it } }
        assertEquals(17, rows.adapter!!.itemCount)

        // re-tapping the health tab brings the list to the top and expands the app bar
        val appbar = tab.findViewById<AppBarLayout>(R.id.appbar)
        // Collapsing without animation and scrolling 3000 px sets up a state away from the top
        // before the re-tap.
        appbar.setExpanded(false, false)
        rows.scrollBy(0, 3000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows.canScrollVertically(-1) && appbar.top < 0)
        // Re-tapping the already selected health tab scrolls the list to the top and expands the
        // app bar.
        main.findViewById<View>(R.id.tv_health).performClick()
        waitFor("top") { true.takeIf { !rows.canScrollVertically(-1) && appbar.top == 0 } }
        // at the top the re-tap asks for a refresh (autoRefresh) and expands it too
        appbar.setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(appbar.top < 0)
        main.findViewById<View>(R.id.tv_health).performClick()
        waitFor("expanded") { true.takeIf { appbar.top == 0 } }

        // pulling down reloads page 1 and the banner
        news("3999", "新的资讯", "2024-03-20 10:00:00")
        // Banner 9003 now points at news 3002 with promoteMethod 3, so after the reload a banner
        // tap opens the news detail instead of a page.
        server.store().byId("banners", "9003").apply { addProperty("promoteMethod", 3); addProperty("projectId", "3002") }
        // A pull down reloads page 1 and the banner together; the new newest news comes first and
        // the count is back to 15.
        refresh.pull()
        waitFor("refreshed") { rows.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString().takeIf { it == "新的资讯" } }
        assertEquals(15, rows.adapter!!.itemCount)
        // The banner may still hold its old data, so the tap is repeated, each time consuming the
        // started intent, until one opens InfromationDetilActivity.
        val news = waitFor("banner reloaded") { tab.tapBanner(); shadowOf(main).nextStartedActivity?.takeIf { it.component!!.className == InfromationDetilActivity::class.java.name } }
        assertEquals(listOf("3002", server.baseUrl() + "/files/img/banner.png"), listOf(news.getStringExtra("id"), news.getStringExtra("thumbImage")))
    }

    @Test
    fun offlineTheNewsListRetriesAndAnEmptyListAndBannerAreHidden() {
        // Removing the module 2 banners and the type 101 news leaves the tab with nothing to show.
        server.store().table("banners").removeIf { it.get("module").asInt == 2 }
        server.store().table("information").removeIf { it.get("typeId").asString == "101" }
        val (main, tab) = healthTab()
        // The network goes off after the tab is built, and the test waits until the error panel
        // has appeared.
        online(false)
        val netError = waitFor("error panel") { tab.findViewById<View>(R.id.rl_no_netwoke)?.takeIf { it.visibility == View.VISIBLE } }
        online(true)
        tab.findViewById<View>(R.id.bt_refrash).performClick()
        // Once the retry succeeds with no rows, iv_no_data shows and the error panel is hidden
        // again.
        waitFor("no data") { tab.findViewById<View>(R.id.iv_no_data).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, netError.visibility)
        // An empty banner list hides the banner instead of showing an empty one.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.banner).visibility)

        // tabs and pages follow each other
        val tabs = tab.findViewById<TabLayout>(R.id.tabView)
        val pager = tab.findViewById<ViewPager2>(R.id.viewPager)
        // Selecting a tab moves the pager, and moving the pager selects the tab, in both
        // directions.
        tabs.getTabAt(1)!!.select()
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        assertEquals(2, tabs.selectedTabPosition)

        tab.findViewById<View>(R.id.rl_search).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted(main).component!!.className)
        tab.findViewById<View>(R.id.iv_encyclopedias).performClick()
        assertEquals(EncyclopediasActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun eatHealthyShowsTheDietitianAndRetriesAfterAnError() {
        // The screen is built while the first dietitian is missing from the table, and the error
        // panel shows; the network stays on throughout.
        val dietitians = server.store().table("dietitians")
        val dietitian = dietitians.removeAt(0)
        val eat = start<EatHealthyActivity>(Intent(RuntimeEnvironment.getApplication(), EatHealthyActivity::class.java))
        waitFor("error panel") { eat.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }

        // Putting the dietitian back lets the retry load it.
        dietitians.add(dietitian)
        eat.findViewById<View>(R.id.bt_refrash).performClick()
        waitFor("dietitian") { eat.findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == "李营养" } }
        assertEquals(View.GONE, eat.findViewById<View>(R.id.rl_no_netwoke).visibility)
        assertEquals("国家二级营养师", eat.findViewById<TextView>(R.id.tv_tag).text.toString())
        val grid = eat.findViewById<RecyclerView>(R.id.recyclerView)
        // The grid first waits for its two health types to reach the adapter before it is laid
        // out.
        waitFor("types") { grid.adapter!!.itemCount.takeIf { it == 2 } }
        // lays the grid's rows out now rather than on a later frame
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // With explicit 1080 x 1920 bounds both items are laid out as children and can be clicked.
        assertEquals(2, grid.childCount)

        // The second type, 312, opens the detail together with the dietitian id 301.
        grid.getChildAt(1).findViewById<View>(R.id.iv).performClick()
        val detail = nextStarted(eat)
        assertEquals(EathelthDetilectivity::class.java.name, detail.component!!.className)
        assertEquals("301", detail.getStringExtra("dietitianId"))
        assertEquals("312", detail.getStringExtra("healthTypeId"))
    }

    @Test
    fun eatHealthyDetailShowsTheAdviceAndFoodsAndShares() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EathelthDetilectivity::class.java)
            .putExtra("dietitianId", "301").putExtra("healthTypeId", "311")
        // Five lines split by line breaks, one more than the folded height of four lines.
        val advice = "每餐七分饱，\n少油少糖，\n多吃蔬菜，\n多喝水，\n早睡早起。"
        // Every advice row for type 311 gets this text before the screen loads it.
        server.store().where("healthAdvice", "healthTypeId", "311").forEach { it.addProperty("advice", advice) }
        val detail = start<EathelthDetilectivity>(intent)
        val text = detail.findViewById<TextView>(R.id.tv_advice)
        waitFor("advice") { text.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("减脂", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("控制总热量，保证蛋白质", detail.findViewById<TextView>(R.id.tv_typeInfo).text.toString())
        assertEquals(advice, text.text.toString())
        // five lines: folded to four, tv_fold opens and folds it again
        val fold = detail.findViewById<TextView>(R.id.tv_fold)
        // Folded, tv_fold shows "查看全文" and the advice is capped at four lines.
        assertEquals(listOf(View.VISIBLE, "查看全文", 4), listOf(fold.visibility, fold.text.toString(), text.maxLines))
        fold.performClick()
        // Unfolded, maxLines becomes Int.MAX_VALUE, so there is no limit, and the button reads
        // "收起".
        assertEquals(listOf("收起", Int.MAX_VALUE), listOf(fold.text.toString(), text.maxLines))
        fold.performClick()
        assertEquals(listOf("查看全文", 4), listOf(fold.text.toString(), text.maxLines))
        val yes = detail.findViewById<RecyclerView>(R.id.rc_recommend)
        val no = detail.findViewById<RecyclerView>(R.id.rc_notRecommended)
        assertEquals(listOf("鸡胸肉"), waitFor("recommended") { yes.texts(R.id.tv_ingredientsName).ifEmpty { null } })
        assertEquals(listOf("奶茶"), waitFor("not recommended") { no.texts(R.id.tv_ingredientsName).ifEmpty { null } })
        // A food's reason starts hidden; tv_open shows it and a second tap hides it again.
        assertEquals(View.GONE, yes.getChildAt(0).findViewById<View>(R.id.tv_reason).visibility)
        yes.getChildAt(0).findViewById<View>(R.id.tv_open).performClick()
        // Drains the main looper so the adapter's change is drawn before the reason's visibility
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, yes.getChildAt(0).findViewById<View>(R.id.tv_reason).visibility)
        yes.getChildAt(0).findViewById<View>(R.id.tv_open).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, yes.getChildAt(0).findViewById<View>(R.id.tv_reason).visibility)

        detail.findViewById<View>(R.id.tv_share).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The share sheet counts as open once its QQ entry is shown in the latest dialog.
        assertEquals(true, ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_share_qq)?.isShown)
    }
}
