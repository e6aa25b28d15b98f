/*
 * When the "together_play" preference is on, resuming fullscreen restarts the landscape player's
 * chronometer and then refreshes its UI through resolveTypeUI.
 */
package com.braretra.mobile.home.video.view

import android.os.SystemClock
import com.braretra.mobile.home.video.listener.SampleListener
import com.braretra.mobile.utils.AppPrefsUtils

class FullscreenResumeListener(private val landLayoutVideo: LandLayoutVideo) : SampleListener() {
    override fun onClickResumeFullscreen(url: String, vararg objects: Any?) {
        if (AppPrefsUtils.getBoolean("together_play")) {
            // A zero mRecordTime means no pause was recorded, so counting starts again from zero.
            if (landLayoutVideo.mRecordTime != 0L) {
                // Moves base forward by the paused interval so the shown time continues from where
                // it stopped, e.g. base 1000, paused at 5000, resumed at 8000 gives base 4000 and
                // still shows 4000.
                landLayoutVideo.chronmeter!!.base = landLayoutVideo.chronmeter!!.base + SystemClock.elapsedRealtime() - landLayoutVideo.mRecordTime
            } else {
                landLayoutVideo.chronmeter!!.base = SystemClock.elapsedRealtime()
            }
            landLayoutVideo.chronmeter!!.start()
            landLayoutVideo.resolveTypeUI()

        }
    }
}
