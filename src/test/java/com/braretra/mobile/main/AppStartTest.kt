package com.braretra.mobile.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.splash.SplashActivity
import com.braretra.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8765)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    // Idles the main looper until the condition holds (RxJava answers on a real IO thread).
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun nextStarted(activity: Activity): Intent = waitFor("next activity") { shadowOf(activity).nextStartedActivity }

    @Test
    fun firstRunAgreeSkipsTheAdAndShowsTheFourTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = waitFor("consent dialog") { ShadowDialog.getLatestDialog() }
        consent.findViewById<View>(R.id.tv_agree).performClick()

        val skip = waitFor("open-screen ad") { splash.findViewById<TextView>(R.id.tv_time).takeIf { it.visibility == View.VISIBLE } }
        skip.performClick()
        val intent = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = listOf(R.id.tv_home, R.id.tv_health, R.id.tv_community, R.id.tv_mine).map { main.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("运动", "健康", "社区", "我的"), tabs)
        assertNotNull(main.supportFragmentManager.fragments.singleOrNull { it.isVisible })
    }
}
