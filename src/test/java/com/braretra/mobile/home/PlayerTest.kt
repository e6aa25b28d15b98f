/*
 * Robolectric tests of the video-play screen and its LandLayoutVideo player, served by the test
 * server's store. play() sets up WiFi, opens the screen for one video id and waits until the
 * inline player is playing. The chosen quality, slow play, mirror, likes and collection are read
 * back from the LitePal CurrentVideoInfo rows through current(). Full screen is opened either by a
 * LiveEventBus post or by a configuration change through the stored controller. The end panels are
 * reached by calling onAutoCompletion directly.
 */
package com.braretra.mobile.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.home.video.view.LandLayoutVideo
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.DefinitionDialogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest : ServerTest() {
    // Turning the device goes through the screen's controller.
    private var controller: ActivityController<VideoPlayActivity>? = null

    // The intent its callers build, on WiFi; returns the inline player once it plays.
    private fun play(videoId: String): Pair<VideoPlayActivity, LandLayoutVideo> {
        // A connected WiFi network is made active before the screen is built, so playback starts
        // as soon as the screen opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java).putExtra("videoId", videoId)
        controller = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup()
        val play = controller!!.get()
        // The pair is the activity and its inline player, returned only once the player's state is
        // PLAYING.
        return play to waitFor("playing") { play.findViewById<LandLayoutVideo>(R.id.video).takeIf { it.currentState == CURRENT_STATE_PLAYING } }
    }

    /**
     * The last saved row is taken as the current video's. last() throws if no row exists yet.
     */
    private fun current() = LitePal.findAll(CurrentVideoInfo::class.java).last()

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.titles() = (adapter as BaseQuickAdapter<RecommendVideo, *>).data.map { it.title }

    @Test
    fun qualitySlowPlayAndMirrorChangeWhatThePlayerPlaysAndAreKept() {
        val base = server.baseUrl() + "/files/video/2004"
        // Giving video 2004 the HD definition plus SD and FD urls makes the player offer three
        // qualities.
        server.store().byId("videos", "2004").apply {
            addProperty("videoDefinition", "HD"); addProperty("videoSdUrl", "${base}_sd.mp4"); addProperty("videoFdUrl", "${base}_fd.mp4")
        }
        val (_, video) = play("2004")
        val definition = video.findViewById<TextView>(R.id.tv_definition)
        // HD is labelled 超清 and is offered first, then 高清 and 流畅.
        assertEquals("超清", definition.text.toString())
        definition.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DefinitionDialogUtils
        assertEquals(listOf("超清", "高清", "流畅"), dialog.adpter!!.data.map { it.definition })
        val rows = dialog.findViewById<RecyclerView>(R.id.rv_definition)
        // Row 1, 高清, switches the source to the SD url and saves "SD" as the current definition.
        waitFor("options") { rows.getChildAt(1) }.findViewById<View>(R.id.tv_definition).performClick()
        assertEquals("${base}_sd.mp4", waitFor("SD source") { video.mUrl.takeIf { it.endsWith("_sd.mp4") } })
        assertEquals("高清", definition.text.toString())
        assertEquals("SD", current().currentDefinition)

        video.findViewById<View>(R.id.tv_SlowPlay).performClick()
        // Each toggle is saved at once, so current() reads the new value right after the click.
        video.findViewById<View>(R.id.tv_Mirror).performClick()
        assertTrue(current().isSlowPlay && current().isMirror)
        video.findViewById<View>(R.id.tv_SlowPlay).performClick()
        assertFalse(current().isSlowPlay)
    }

    @Test
    fun fullScreenLocksAndEndsWithLoginGatedLikeAStripThatPlaysAVideoAndReplayThenTheSmallPlayerRecommendsOne() {
        val (play, video) = play("2004")
        LiveEventBus.get<Boolean>("video_to_fullscreen").post(true)
        // The full-screen player appears on the LiveEventBus post. The cast and null check keep
        // the wait going until it exists.
        val full = waitFor("full screen") { video.fullWindowPlayer as LandLayoutVideo? }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.requestedOrientation)
        val lock = full.findViewById<View>(R.id.lock_screen)
        // Locking hides the top bar. The second tap unlocks, so the back button works later.
        lock.performClick()
        assertEquals(View.INVISIBLE, full.findViewById<View>(R.id.layout_top).visibility)
        lock.performClick()

        full.onAutoCompletion()
        // Without exercise mode, the end of play shows this panel with a strip of other videos.
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.ll_noTogetherPlay).visibility)
        val strip = full.findViewById<RecyclerView>(R.id.rl)
        assertEquals(listOf("平板支撑挑战"), waitFor("strip") { strip.titles().ifEmpty { null } })
        // The first strip row shows its view count, 950.
        assertEquals("950", waitFor("strip row") { strip.getChildAt(0) }.findViewById<TextView>(R.id.tv_video_look_time).text.toString())
        var toLogin = false
        val loginGate = androidx.lifecycle.Observer<Boolean> { toLogin = it }
        LiveEventBus.get<Boolean>("to_loging").observeForever(loginGate)
        // Logged out, a like posts true on the login key instead of liking.
        full.findViewById<View>(R.id.tv_video_praise).performClick()
        LiveEventBus.get<Boolean>("to_loging").removeObserver(loginGate)
        assertTrue(toLogin)

        strip.getChildAt(0).findViewById<View>(R.id.iv_video).performClick()
        // Playing a strip video makes 2005 the current row, hides the end panel and points the
        // player at 2005.mp4.
        assertEquals("2005", waitFor("strip video") { current().videoId.takeIf { it == "2005" } })
        assertEquals(View.GONE, full.findViewById<View>(R.id.rl_end).visibility)
        assertTrue(full.mUrl.endsWith("2005.mp4"))
        waitFor("playing") { true.takeIf { full.currentState == CURRENT_STATE_PLAYING } }

        full.onAutoCompletion()
        full.findViewById<View>(R.id.tv_video_replay).performClick()
        assertEquals(View.GONE, full.findViewById<View>(R.id.rl_end).visibility)
        waitFor("replaying") { true.takeIf { full.currentState == CURRENT_STATE_PLAYING } }

        // Fifteen seconds on the looper clock pass before leaving full screen, so the small-screen
        // guide is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        full.backButton.performClick()
        // Back leaves full screen: the full player is removed and portrait is requested again.
        assertEquals(null, video.fullWindowPlayer)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.requestedOrientation)
        // Back in the small player after the first 15 s: the small-screen guide shows.
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.ll_guide).visibility)
        // Turning the device to landscape also opens full screen, in the same activity.
        RuntimeEnvironment.setQualifiers("+land")
        // The device turns through the stored controller, so the same activity, not a new one,
        // opens full screen again.
        controller!!.configurationChange()
        assertTrue(waitFor("full screen again") { video.fullWindowPlayer } is LandLayoutVideo)
        play.onBackPressed()
        video.onAutoCompletion()
        // In the small player the end of play shows one recommended video, 十分钟腹肌撕裂.
        assertEquals("十分钟腹肌撕裂", waitFor("recommendation") { video.findViewById<TextView>(R.id.tv_recommend_title).text.toString().ifEmpty { null } })
    }

    @Test
    fun theSmallPlayersRecommendationClosesItAndMainOpensThatVideo() {
        // The main activity is built first so the video it opens on the recommendation's request
        // can be read from it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (play, video) = play("2001")
        video.onAutoCompletion()
        waitFor("recommendation") { video.findViewById<TextView>(R.id.tv_recommend_title).takeIf { it.text.isNotEmpty() } }
        video.findViewById<View>(R.id.iv_recommend).performClick()
        // Tapping the recommendation finishes the play screen, and the main screen starts the
        // player for video 2002.
        assertTrue(play.isFinishing)
        val next = nextStarted(main)
        assertEquals(VideoPlayActivity::class.java.name, next.component!!.className)
        assertEquals("2002", next.getStringExtra("videoId"))
    }

    @Test
    fun fullScreenEndPanelLikesAndCollectsOnceLoggedIn() {
        // These keys log in user 1001 before the screen is built, so the end panel's like and
        // collect reach the server.
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val (_, video) = play("2004")
        LiveEventBus.get<Boolean>("video_to_fullscreen").post(true)
        val full = waitFor("full screen") { video.fullWindowPlayer as LandLayoutVideo? }
        full.onAutoCompletion()
        // The count saved before the first tap is the baseline: liking raises it by one and
        // unliking returns it.
        val likes = current().praiseNumber
        val store = server.store()
        full.findViewById<View>(R.id.tv_video_praise).performClick()
        waitFor("liked") { true.takeIf { store.praised("1001", "video", "2004") && current().praiseNumber == likes + 1 } }
        full.findViewById<View>(R.id.tv_video_praise).performClick()
        waitFor("unliked") { true.takeIf { !store.praised("1001", "video", "2004") && current().praiseNumber == likes } }
        full.findViewById<View>(R.id.tv_video_collection).performClick()
        waitFor("collected") { true.takeIf { store.collected("1001", "video", "2004") && current().isCollect } }
        full.findViewById<View>(R.id.tv_video_collection).performClick()
        waitFor("uncollected") { true.takeIf { !store.collected("1001", "video", "2004") && !current().isCollect } }
    }

    @Test
    fun exerciseModeTimesTheWorkoutShowsTheCameraAndEndsWithExerciseVideos() {
        val app = RuntimeEnvironment.getApplication()
        // With the camera permission and one front-facing camera, id "1", registered, the camera
        // helper can open the front camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("1", front)
        val (_, video) = play("2004")
        val together = video.findViewById<TextView>(R.id.tv_TogetherPlay)
        assertEquals("一起练", together.text.toString())
        together.performClick()
        // Choosing exercise mode saves the together_play preference and goes straight to full
        // screen.
        assertTrue(AppPrefsUtils.getBoolean("together_play"))
        val full = waitFor("full screen") { video.fullWindowPlayer as LandLayoutVideo? }
        val lookAtMe = full.findViewById<TextView>(R.id.tv_TogetherPlay)
        assertEquals("看自己", lookAtMe.text.toString())
        assertEquals(View.VISIBLE, full.chronmeter!!.visibility)
        // Robolectric keeps the window's visibility GONE; a Chronometer ticks only in a shown window.
        full.dispatchWindowVisibilityChanged(View.VISIBLE)
        // Seven seconds on the clock while the chronometer ticks give the 7 s shown at the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

        // The button toggles the camera preview: the first tap shows the texture view and opens
        // the camera, the second hides it and closes the camera.
        lookAtMe.performClick()
        assertEquals(View.VISIBLE, full.textureView!!.visibility)
        waitFor("camera open") { true.takeIf { full.mCamera2Helper.isOpen } }
        lookAtMe.performClick()
        assertEquals(View.GONE, full.textureView!!.visibility)
        assertFalse(full.mCamera2Helper.isOpen)
        // Back asks first: 继续锻炼 goes on playing.
        full.backButton.performClick()
        val confirm = waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
        assertEquals("确认结束锻炼", confirm.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Asking to end the workout pauses the video until the dialog is answered.
        assertEquals(CURRENT_STATE_PAUSE, full.currentState)
        confirm.findViewById<View>(R.id.tvConfirmSure).performClick()
        assertEquals(CURRENT_STATE_PLAYING, full.currentState)

        full.onAutoCompletion()
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.ll_togetherPlay).visibility)
        // In exercise mode the end panel reports the timed duration and lists exercise videos in
        // place of the normal strip.
        assertEquals("本次运动时长7秒，快和亲友分享吧", full.findViewById<TextView>(R.id.tv_togethertime).text.toString())
        val strip = full.findViewById<RecyclerView>(R.id.rl)
        assertEquals(listOf("瑜伽入门第一课", "5分钟晨间唤醒"), waitFor("exercise videos") { strip.titles().ifEmpty { null } })
    }
}
