package com.braretra.mobile.community

import android.app.Activity
import android.app.Dialog
import android.content.Intent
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommunityTest : ServerTest() {

    private inline fun <reified D : Dialog> shown(): D? = ShadowDialog.getShownDialogs().lastOrNull { it is D && it.isShowing } as D?

    private inline fun <reified A : Activity> start(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun main(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("consent dialog") { shown<Dialog>()?.findViewById<View>(R.id.tv_agree) }.performClick()
        waitFor("open-screen ad") { splash.findViewById<TextView>(R.id.tv_time).takeIf { it.visibility == View.VISIBLE } }.performClick()
        return start(nextStarted(splash))
    }

    private fun login() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
    }

    private fun MainActivity.community(): View {
        findViewById<View>(R.id.tv_community).performClick()
        return supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun communityTabShowsBannerAndHotTopicsAndOpensTheirScreens() {
        val main = main()
        val tab = main.community()
        val topics = tab.findViewById<RecyclerView>(R.id.rc)
        assertEquals(listOf("每日打卡", "减脂日记", "瑜伽分享"), waitFor("hot topics") { topics.texts(R.id.tv_topic).ifEmpty { null } })

        val banner = tab.findViewById<Banner<*, *>>(R.id.banner)
        assertEquals(View.VISIBLE, banner.visibility)
        waitFor("banner image") { banner.all().firstOrNull { it is ImageView && it.hasOnClickListeners() } }.performClick()
        assertEquals("打卡赢好礼", start<ProtocolActivity>(nextStarted(main)).intent.getStringExtra("title"))

        topics.getChildAt(0).findViewById<View>(R.id.tv_topic).performClick()
        assertEquals("501", nextStarted(main).also { assertEquals(TopicDetilActivity::class.java.name, it.component!!.className) }.getStringExtra("topicId"))
        tab.findViewById<View>(R.id.tv_moretopic).performClick()
        assertEquals(1, nextStarted(main).also { assertEquals(TopicListActivity::class.java.name, it.component!!.className) }.getIntExtra("type", -1))
        tab.findViewById<View>(R.id.rl_search).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted(main).component!!.className)

        // The post button shows once MainActivity's guide is done; logged out it asks for a login.
        val send = tab.findViewById<View>(R.id.iv_send)
        assertEquals(View.GONE, send.visibility)
        LiveEventBus.get<Boolean>("community_guide_is_show").post(true)
        waitFor("post button") { send.takeIf { it.visibility == View.VISIBLE } }.performClick()
        assertEquals(LogingActivity::class.java.name, nextStarted(main).component!!.className)
        login()
        send.performClick()
        val editor = nextStarted(main)
        assertEquals(SendDynamicActivity::class.java.name, editor.component!!.className)
        assertEquals(listOf("1", "", ""), listOf("module", "topicId", "topicTitle").map { editor.getStringExtra(it) })
    }
}
