/*
 * Checks VideoPlayActivity's own screen against the test server: the comment count in its second
 * tab's title, the two-page pager and the LitePal record of the current video. It also covers
 * switching video on a bus post, going back, the offline and missing-video error panel, and the
 * mobile-data overlay. Network state is set on Robolectric's ConnectivityManager shadow before the
 * activity is built, because the tests read the result right after setup.
 */
package com.braretra.mobile.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.VideoUpdate
import com.jeremyliao.liveeventbus.LiveEventBus
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class VideoPlayTest : ServerTest() {
    // The intent its callers build: the video's id as "videoId".
    private fun play(videoId: String): VideoPlayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java).putExtra("videoId", videoId)
        return Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
    }

    private fun VideoPlayActivity.commentTab() =
        findViewById<TabLayout>(R.id.tabView).getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_item_textview).text.toString()

    private fun mobileData() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A connected mobile network, the case in which the traffic overlay appears.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
    }

    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network means offline; true gives a connected wifi network.
        shadowOf(cm).setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    @Test
    fun playScreenLoadsTheVideoBuildsItsTabsCountsCommentsSwitchesVideoAndGoesBack() {
        // Two comments on 2004, so the tab title changes from the bare label to 交流(2).
        for (i in 1..2) server.store().table("comments").add(JsonObject().apply {
            addProperty("id", "790$i"); addProperty("targetType", "video"); addProperty("targetId", "2004")
            addProperty("userId", "1002"); addProperty("content", "跟练第${i}天"); addProperty("createTime", "2024-03-1$i 08:00:00")
        })
        val play = play("2004")
        assertEquals("交流(2)", waitFor("comment count") { play.commentTab().takeIf { it != "交流" } })
        val vp = waitFor("pager") { play.findViewById<ViewPager2>(R.id.vp).takeIf { it.adapter != null } }
        assertEquals(2, vp.adapter!!.itemCount)
        // Loading a video appends its info to LitePal, so the newest row describes the current
        // video.
        val stored = LitePal.findAll(CurrentVideoInfo::class.java)
        assertEquals("十分钟腹肌撕裂", stored.last().title)
        assertEquals(View.GONE, play.findViewById<View>(R.id.rl_no_netwoke).visibility)
        // A recommendation's tap posts "video_update": the screen loads that video.
        LiveEventBus.get("video_update", VideoUpdate::class.java).post(VideoUpdate("1002", "11", "2002", false))
        assertEquals("起床拉伸操", waitFor("switched video") { LitePal.findAll(CurrentVideoInfo::class.java).last().title.takeIf { it != "十分钟腹肌撕裂" } })
        assertEquals("2002", play.videoId)
        play.findViewById<View>(R.id.tv_back).performClick()
        assertTrue(play.isFinishing)
    }

    @Test
    fun offlineShowsTheErrorPanelRetryLoadsAndAMissingVideoOffersNoRetry() {
        // Offline before setup, so the first load fails and the panel with its retry button is up
        // as soon as the screen is built.
        online(false)
        val play = play("2004")
        val panel = play.findViewById<View>(R.id.rl_no_netwoke)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.bt_refrash).visibility)
        online(true)
        play.findViewById<View>(R.id.bt_refrash).performClick()
        waitFor("pager") { play.findViewById<ViewPager2>(R.id.vp).adapter }
        assertEquals(View.GONE, panel.visibility)
        close(play)

        // An id the server does not know shows the error panel without a retry button.
        val missing = play("9999")
        waitFor("error panel") { missing.findViewById<View>(R.id.iv_erro).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, missing.findViewById<View>(R.id.bt_refrash).visibility)
        // a comment count arriving later leaves the error panel up
        server.store().table("comments").add(JsonObject().apply { addProperty("id", "7999"); addProperty("targetType", "video"); addProperty("targetId", "9999") })
        // (posted until it shows: the screen's own first count, 0, may answer after an early post)
        waitFor("comment count") { LiveEventBus.get<Boolean>("VIDEOCOMMUNICATION_UPDATE").post(true); missing.commentTab().takeIf { it == "交流(1)" } }
        assertEquals(View.VISIBLE, missing.findViewById<View>(R.id.rl_no_netwoke).visibility)
    }

    @Test
    fun onMobileDataTheTrafficOverlayHoldsPlaybackUntilThePlayTap() {
        // Set before setup; the overlay holds playback until tv_play, whose click hides it and
        // stores is_afree_traffic_paly as true.
        mobileData()
        val play = play("2004")
        val overlay = waitFor("traffic overlay") { play.findViewById<View>(R.id.rl_traffic).takeIf { it.visibility == View.VISIBLE } }
        play.findViewById<View>(R.id.tv_play).performClick()
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(AppPrefsUtils.getBoolean("is_afree_traffic_paly"))
    }
}
