/*
 * Fills the player's end-of-playback panel from a list of recommended videos, using only the first
 * entry. It loads that entry's picture and sets the title, duration, play and like counts, and the
 * "together" tag. It also wires the thumbnail, replay, back and share buttons to listeners that
 * act on that video. The listeners are set again on each call, so a new list replaces the previous
 * bindings.
 */
package com.braretra.mobile.home.video.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.getnum
import com.jeremyliao.liveeventbus.LiveEventBus

class PlayEndRecommendListener(private val landLayoutVideo: LandLayoutVideo) : Function1<List<RecommendVideo>, Unit>{
    override fun invoke(videos: List<RecommendVideo>) {

        // The list must not be empty, since videos[0] is read without a check.
        val recommendVideo = videos[0]
        Glide.with(landLayoutVideo.context).load(recommendVideo.pictureUrl).into(landLayoutVideo.findViewById<ImageView>(R.id.iv_video))
        landLayoutVideo.findViewById<ImageView>(R.id.iv_video).setOnClickListener(PlayEndRecommendClickListener(landLayoutVideo, recommendVideo))
        // Only the value 1 shows the tag; any other value hides it with GONE, so it takes no
        // space.
        if (recommendVideo.exerciseTogether == 1) {
            landLayoutVideo.findViewById<TextView>(R.id.tv_together).visibility = View.VISIBLE
        } else {
            landLayoutVideo.findViewById<TextView>(R.id.tv_together).visibility = View.GONE
        }
        landLayoutVideo.findViewById<TextView>(R.id.tv_replay).setOnClickListener(PlayAgainClickListener(landLayoutVideo, recommendVideo))
        landLayoutVideo.findViewById<ImageView>(R.id.iv_goback).setOnClickListener(
            PlayEndBackClickListener
        )
        landLayoutVideo.findViewById<TextView>(R.id.time).text = recommendVideo.time
        // Does the same as CurrentVideoShareClickListener, but reports the uid of the recommended
        // video.
        landLayoutVideo.findViewById<TextView>(R.id.share).setOnClickListener {
            buriedPoint(
                "videoPlayer_shareButton_click", "分享-播放器", "click", null, "${recommendVideo.uid},模式:正常"
            )
            LiveEventBus.get<Boolean>("showshare_dialog").post(true)
        }
        // A null or empty title leaves the text view's previous contents in place.
        if (!TextUtils.isEmpty(recommendVideo.title)) {
            landLayoutVideo.findViewById<TextView>(R.id.tv_title).text = recommendVideo.title
        }

        // Both counts are formatted through getnum before going into the labels.
        landLayoutVideo.findViewById<TextView>(R.id.tv_num).text = "播放${getnum(recommendVideo.showPlayNumber)}次"
        landLayoutVideo.findViewById<TextView>(R.id.tv_praise_num).text = "${getnum(recommendVideo.praiseNumber)}次点赞"
    }
}
