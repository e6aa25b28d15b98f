package com.braretra.mobile.home.video.view

import android.view.View
import android.widget.RelativeLayout
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.bean.VideoUpdate
import com.jeremyliao.liveeventbus.LiveEventBus

class PlayEndRecommendClickListener(
    private val video: LandLayoutVideo,
    private val recommendVideo: RecommendVideo
) : View.OnClickListener {
    /**
     * Posts the recommended video that filled the overlay on "video_update", with false where the
     * adapter posts true, then hides the end overlay.
     */
    override fun onClick(v: View?) {
        LiveEventBus
            .get<VideoUpdate>("video_update")
            .post(
                VideoUpdate(
                    recommendVideo.userId,
                    recommendVideo.typeId,
                    recommendVideo.videoId,
                    false
                )
            )
        video.findViewById<RelativeLayout>(R.id.rl_end).visibility = View.GONE
    }

}
