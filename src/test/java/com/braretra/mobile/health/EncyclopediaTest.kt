/*
 * Tests the encyclopedia screens with Robolectric against the test server, using the shadow
 * ConnectivityManager to switch the network off and on. Three activities are covered: the category
 * list with its tabs, a category's detail page with its paged article list, and a single article.
 * Each test starts one activity with start(), which also checks that the intent targets it.
 * Screens are reached either directly through intent() or from the intent a tap produced, via
 * nextStarted. Taps are followed by idle() or a waitFor on the expected view state, because
 * results arrive asynchronously.
 */
package com.braretra.mobile.health

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.health.encyclopedias.ArticleDetilActivity
import com.braretra.mobile.health.encyclopedias.EncyclopediasActivity
import com.braretra.mobile.health.encyclopedias.EncyclopediasDetilAtivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jeremyliao.liveeventbus.LiveEventBus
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs each test under Robolectric; the base class provides the server, the store the server reads
 * from, and the waitFor and nextStarted helpers.
 */
@RunWith(RobolectricTestRunner::class)
class EncyclopediaTest : ServerTest() {

    /**
     * The class check makes a tap that opened the wrong screen fail here, rather than letting a
     * different activity be built from its intent.
     */
    private inline fun <reified A : Activity> start(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Every extra is put as a String, so the screens read them back with getStringExtra.
     */
    private inline fun <reified A : Activity> intent(vararg extras: Pair<String, String>) =
        Intent(RuntimeEnvironment.getApplication(), A::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }

    /**
     * mapNotNull skips children that do not contain the given view id, and the list only covers
     * children currently laid out.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    /**
     * A null active network is how the screens see "offline"; a connected Wi-Fi NetworkInfo counts
     * as online again.
     */
    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /**
     * Runs all main-thread work posted so far, but does not advance the clock past delayed tasks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun encyclopediasShowTabsAndSubCategoriesAndRetryAfterAnError() {
        // more sub-categories of 营养百科, so that the content scrolls
        (2..7).forEach { i -> server.store().table("encyclopediaTypes").add(JsonObject().apply { addProperty("id", "22$i"); addProperty("name", "营养$i"); addProperty("parentId", "202"); addProperty("sort", i) }) }
        // Going offline before the activity is built makes its first load fail, so it shows the
        // rl_no_netwoke panel.
        online(false)
        val ency = start<EncyclopediasActivity>(intent<EncyclopediasActivity>())
        waitFor("error panel") { ency.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }

        online(true)
        // bt_refrash retries the load; it only succeeds because the network was switched back on
        // first.
        ency.findViewById<View>(R.id.bt_refrash).performClick()
        val tabs = ency.findViewById<RecyclerView>(R.id.rc_tab)
        assertEquals(listOf("运动百科", "营养百科"), waitFor("tabs") { tabs.texts(R.id.tv_tab).ifEmpty { null } })
        assertEquals(View.GONE, ency.findViewById<View>(R.id.rl_no_netwoke).visibility)
        // tv_check marks the selected tab, and the first tab starts selected.
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById<View>(R.id.tv_check).visibility)
        val content = ency.findViewById<RecyclerView>(R.id.rc_content)
        val section = waitFor("content") { content.getChildAt(0) }
        // The sections hold nested lists, so the main looper is drained once more before the inner
        // list is read.
        idle()
        val sons = section.findViewById<RecyclerView>(R.id.rc_encyclopedias)
        // Only "有氧运动" belongs to the first tab; the extra 营养 sub-categories sit under the second
        // tab.
        assertEquals(listOf("有氧运动"), sons.texts(R.id.tv_content_name))

        // Tapping the second tab moves the highlight to it at once and starts scrolling the
        // content to its section.
        tabs.getChildAt(1).findViewById<View>(R.id.tv_tab).performClick()
        idle()
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById<View>(R.id.tv_check).visibility)
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById<View>(R.id.tv_check).visibility)
        // the tab tap scrolls the content; a drag of the content back to the top moves the highlight
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(content.canScrollVertically(-1))
        // Four events 100 ms apart at y = 20, 420, 820 and 1220 drag the finger 1200 px down,
        // which scrolls the content back to the top.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            content.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, 50f, 20f + i * 400, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById<View>(R.id.tv_check).visibility)
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById<View>(R.id.tv_check).visibility)

        // The first sub-category is type 211, which is the id the detail screen must receive.
        sons.getChildAt(0).findViewById<View>(R.id.rl_item_all).performClick()
        assertEquals("211", start<EncyclopediasDetilAtivity>(nextStarted(ency)).intent.getStringExtra("id"))
    }

    @Test
    fun encyclopediaDetailShowsTheTypeAndItsArticlesAndOpensOne() {
        // Opens type 211 directly, the same id the list test passes on.
        val detail = start<EncyclopediasDetilAtivity>(intent<EncyclopediasDetilAtivity>("id" to "211"))
        // The introduction title is the type name followed by "-百科介绍".
        waitFor("introduce") { detail.findViewById<TextView>(R.id.tv_introducetitle).text.toString().takeIf { it == "有氧运动-百科介绍" } }
        assertEquals("提升心肺功能的运动", detail.findViewById<TextView>(R.id.tv_content).text.toString())
        val rows = detail.findViewById<RecyclerView>(R.id.rvView)
        assertEquals(listOf("慢跑的正确姿势", "什么是有氧运动"), waitFor("articles") { rows.texts(R.id.tv_title).ifEmpty { null } })
        // The read count is shown with the suffix "次阅读".
        assertEquals("640次阅读", rows.getChildAt(0).findViewById<TextView>(R.id.tv_readnum).text.toString())

        rows.getChildAt(0).findViewById<View>(R.id.root_layout).performClick()
        val article = nextStarted(detail)
        assertEquals(ArticleDetilActivity::class.java.name, article.component!!.className)
        assertEquals("4002", article.getStringExtra("id"))
        // thumbImage is the article picture as a full URL on the test server, not a relative path.
        assertEquals(server.baseUrl() + "/files/img/ency.png", article.getStringExtra("thumbImage"))
    }

    @Test
    fun encyclopediaDetailRetriesLoadsMoreAndReloadsOnUpdates() {
        // 15 older articles: page 1 holds 15 of the 17, page 2 the last two
        (1..15).forEach { i -> server.store().table("encyclopedias").add(JsonObject().apply { addProperty("id", "49$i"); addProperty("typeId", "211"); addProperty("title", "旧文$i"); addProperty("releaseTime", "2023-01-%02d 10:00:00".format(i)) }) }
        // Offline again, so the first load fails and the retry path is the one tested.
        online(false)
        val detail = start<EncyclopediasDetilAtivity>(intent<EncyclopediasDetilAtivity>("id" to "211"))
        val netError = waitFor("error panel") { detail.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }
        online(true)
        detail.findViewById<View>(R.id.bt_refrash).performClick()
        val rows = detail.findViewById<RecyclerView>(R.id.rvView)
        // Waits for both page 1 (15 rows) and the error panel being hidden, since the list and the
        // introduction load separately.
        waitFor("page 1 and the introduction") { rows.adapter!!.itemCount.takeIf { it == 15 && netError.visibility == View.GONE } }
        val refresh = detail.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // A load-more pull asks for page 2, whose two rows bring the total to 15 + 2 = 17.
        refresh.pull(more = true)
        waitFor("page 2") { rows.adapter!!.itemCount.takeIf { it == 17 } }
        refresh.pull(more = true)
        // A third page is empty, so the screen tells the layout there is no more data; noMoreData
        // reads that flag.
        waitFor("no more data") { refresh.noMoreData().takeIf { it } }

        // a collect ("article_update") or a login ("userInfo_update") reloads page 1
        server.store().byId("encyclopedias", "4002").addProperty("title", "慢跑入门")
        // The edited title only shows if the whole list is fetched again after the event.
        LiveEventBus.get<Boolean>("article_update").post(true)
        waitFor("reloaded") { rows.texts(R.id.tv_title).firstOrNull()?.takeIf { it == "慢跑入门" } }
        // The reload replaces the list with page 1 only, so the count drops from 17 back to 15.
        assertEquals(15, rows.adapter!!.itemCount)
        server.store().table("encyclopedias").removeIf { it.get("typeId").asString == "211" }
        // userInfo_update reloads just like article_update; with every article of type 211
        // removed, the list shows its empty view.
        LiveEventBus.get<Boolean>("userInfo_update").post(true)
        waitFor("empty view") { rows.getChildAt(0)?.findViewById<View>(R.id.IV_Icon) }
    }

    @Test
    fun articleDetailRetriesCollectsOnceLoggedInAndShares() {
        online(false)
        // An empty thumbImage is passed because this screen is opened with that extra, even when
        // there is no picture.
        val article = start<ArticleDetilActivity>(intent<ArticleDetilActivity>("id" to "4001", "thumbImage" to ""))
        waitFor("error panel") { article.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }
        online(true)
        article.findViewById<View>(R.id.bt_refrash).performClick()
        waitFor("article") { article.findViewById<TextView>(R.id.tv_title).text.toString().takeIf { it == "什么是有氧运动" } }
        assertEquals("861次阅读", article.findViewById<TextView>(R.id.tv_num).text.toString())
        val count = article.findViewById<TextView>(R.id.tv_collotionnum)
        // With no collects the counter shows the label "收藏" instead of a number; after one collect
        // it shows "1".
        assertEquals("收藏", count.text.toString())

        val toLogin = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { toLogin.add(it) }
        // With no one logged in, the collect tap asks for a login by posting true on "to_loging"
        // instead of calling the server.
        LiveEventBus.get("to_loging", Boolean::class.java).observeForever(observer)
        article.findViewById<View>(R.id.rl_collection).performClick()
        idle()
        // The observer is removed straight away, so later taps in this test are not recorded in
        // toLogin.
        LiveEventBus.get("to_loging", Boolean::class.java).removeObserver(observer)
        assertEquals(listOf(true), toLogin)

        // Logging in only needs these three preferences; the next tap then calls the server.
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        article.findViewById<View>(R.id.rl_collection).performClick()
        waitFor("collected") { toast()?.takeIf { it == "收藏成功" } }
        assertEquals("1", count.text.toString())
        // The store confirms the collect for user 1001 on encyclopedia 4001, not just the screen.
        assertTrue(server.store().collected("1001", "encyclopedia", "4001"))

        // A second tap on the same button undoes the collect, and the counter goes back to the
        // label.
        article.findViewById<View>(R.id.rl_collection).performClick()
        waitFor("uncollected") { toast()?.takeIf { it == "取消收藏成功" } }
        assertEquals("收藏", count.text.toString())
        assertFalse(server.store().collected("1001", "encyclopedia", "4001"))

        article.findViewById<View>(R.id.rl_share).performClick()
        idle()
        // The share sheet counts as open once its QQ entry is shown in the latest dialog.
        assertEquals(true, ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_share_qq)?.isShown)
    }
}
