/*
 * Replays the current video from the end overlay: it records a click event, hides the overlay,
 * sets up the stored url and title again and starts playback.
 */
package com.braretra.mobile.home.video.view

import android.view.View
import android.widget.RelativeLayout
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.commond.buriedPoint

class PlayAgainClickListener(
    private val video: LandLayoutVideo,
    private val recommendVideo: RecommendVideo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        buriedPoint(
            "videoPlayer_watchAgainButton_click",
            "再看一次-播放器",
            "click",
            attParams = "${recommendVideo.uid},模式:正常"
        )
        video.findViewById<RelativeLayout>(R.id.rl_end).visibility = View.GONE
        // Reuses the mUrl and mTitle kept on the video rather than recommendVideo's data.
        video.setUp(video.mUrl, true, video.mTitle)
        video.startPlayLogic()
    }

}
