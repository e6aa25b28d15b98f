package com.braretra.mobile.home.video.view

import android.view.View
import android.widget.RelativeLayout
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.bean.VideoUpdate
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref

class PlayEndRecommendClickListener(
    private val outer: PlayEndListener,
    private val recommendVideo: Ref.ObjectRef<RecommendVideo>
) : View.OnClickListener {
    /**
     * The recommendation is read from the Ref when clicked, not when the listener is built. This
     * posts false, unlike the adapter's true, then hides the end overlay.
     */
    override fun onClick(v: View?) {
        LiveEventBus
            .get("video_update")
            .post(
                VideoUpdate(
                    recommendVideo.element.userId,
                    recommendVideo.element.typeId,
                    recommendVideo.element.videoId,
                    false
                )
            )
        outer.video.findViewById<RelativeLayout>(R.id.rl_end).visibility = View.GONE
    }

}
