/*
 * Handles the player's back button: in together-play mode it asks the user to confirm ending the
 * exercise, and otherwise it posts true on the "video_back" bus at once. Before the dialog opens,
 * an unfinished video is paused and its chronometer stopped, and the stop time is stored in
 * mRecordTime. RecommendVideoAdapter later adds the time since then to the chronometer base, so
 * the paused gap is not counted.
 */
package com.braretra.mobile.home.video.view

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE

class BackClickListener(val video: LandLayoutVideo, val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The "together_play" preference decides between the confirmation dialog and an immediate
        // back event.
        if (AppPrefsUtils.getBoolean("together_play")) {
            var msg: String?
            if (video.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                msg = "已为你推荐其它锻炼内容，继续锻炼效果更佳"
            } else {
                // Pausing is skipped when the video is already paused, so onVideoPause is not
                // called a second time.
                if (video.currentState != CURRENT_STATE_PAUSE) {
                    video.onVideoPause()
                }
                video.chronmeter!!.stop()
                video.mRecordTime = SystemClock.elapsedRealtime()
                msg = "锻炼还没有结束，做完锻炼效果更佳"
            }
            (context as Activity).showConfirmDialog(
                "确认结束锻炼",
                msg,
                "继续锻炼",
                "结束锻炼",
                onSure = {
                    buriedPoint(
                        "videoPlayer_exerciseModeGoOn_click",
                        "继续锻炼（弹框）-播放器",
                        "click"
                    )
                    if (video.currentState == CURRENT_STATE_PAUSE) {
                        // Only a paused video is resumed, so a completed video stays in its end
                        // state.
                        video.onVideoResume(false)
                    }
                },
                onCancle = {
                    buriedPoint(
                        "videoPlayer_exerciseModeStop_click",
                        "结束锻炼（弹框）-播放器",
                        "click"
                    )
                    if (video.isOppen) {
                        video.mCamera2Helper.stopBackgroundThread()
                    }
                    LiveEventBus.get<Boolean>("video_back").post(true)
                },
                isTogether_play = true
            )
        } else {
            LiveEventBus.get<Boolean>("video_back").post(true)
        }
    }

}
