/*
 * Binds recommended videos into the list shown on the player's end overlay and makes each
 * thumbnail start that video. A click posts the item on "video_update", hides the overlay and
 * fetches the full video info. It then saves that info as CurrentVideoInfo, sets up and starts
 * playback, and in together-play mode restarts the chronometer without counting any paused time.
 * Finally it posts the fetched VideoInfoBean on "video_info".
 */
package com.braretra.mobile.home.video.view

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.bean.VideoUpdate
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.rxjava3.disposables.Disposable

open class RecommendVideoAdapter(
    private val video: LandLayoutVideo,
    private val mContext: Context,
    layoutResId: Int
) : BaseQuickAdapter<RecommendVideo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: RecommendVideo) {
        // mContext must be an Activity here, because the cast binds Glide to it.
        Glide.with(mContext as Activity).load(item.pictureUrl).into(holder.getView<ImageView>(R.id.iv_video))
        // An empty title leaves the TextView's previous text, which on a recycled holder belongs
        // to another item.
        if (!TextUtils.isEmpty(item.title)) {
            holder.getView<TextView>(R.id.tv_title).text = item.title
        }
        // Only an exerciseTogether value of 1 shows the together label; any other value hides it.
        if (item.exerciseTogether == 1) {
            holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tv_time).text = item.time
        holder.getView<ImageView>(R.id.iv_video).setOnClickListener {
            // mode comes from the same "together_play" preference that later decides whether the
            // chronometer runs.
            var mode = if (AppPrefsUtils.getBoolean("together_play")) {
                "模式:一起练"
            } else {
                "模式:正常"
            }
            // attParams is uid and mode joined by a comma, e.g. "42,模式:正常".
            buriedPoint("videoPlayer_video_click","视频推荐入口点击-播放器", "click", attParams = "${item.uid},$mode")
            // The true flag marks a pick from this list; PlayEndRecommendClickListener posts the
            // same event with false.
            LiveEventBus
                .get<VideoUpdate>("video_update")
                .post(VideoUpdate(item.userId, item.typeId, item.videoId, true))
            video.findViewById<RelativeLayout>(R.id.rl_end).visibility = View.GONE
            // A service is created on each click, and the !! asserts that ApiManager returns a
            // non-null instance.
            val api = ApiManager.create(ServiceApi::class.java)!!
            api.getVideoInfo(item.videoId).convert().execute(
                object : ApiCallBack<VideoInfoBean>() {
                    override fun onSuccess(it: VideoInfoBean) {
                        // Empty or missing URLs fall back to the text "null", and an empty
                        // definition falls back to "FD".
                        val sd = if (!TextUtils.isEmpty(it.videoSdUrl)) {
                            it.videoSdUrl!!
                        } else {
                            "null"
                        }
                        val fd = if (!TextUtils.isEmpty(it.videoFdUrl)) {
                            it.videoFdUrl!!
                        } else {
                            "null"
                        }
                        val defin = if (!TextUtils.isEmpty(it.videoDefinition)) {
                            it.videoDefinition!!
                        } else {
                            "FD"
                        }
                        // defin is passed for two consecutive fields.
                        CurrentVideoInfo(
                            it.id,
                            it.pictureUrl,
                            it.playNumber,
                            it.praiseNumber,
                            it.showPlayNumber,
                            it.title,
                            it.time,
                            it.userId,
                            it.type,
                            it.praise,
                            it.isCollect,
                            it.videoUrl,
                            it.exerciseTogether,
                            it.uid,
                            defin,
                            defin,
                            sd,
                            fd,
                        ).save()
                        video.setUp(
                            it.videoUrl,
                            true,
                            it.title
                        )
                        video.startPlayLogic()
                        if (AppPrefsUtils.getBoolean("together_play")) {
                            // A nonzero mRecordTime is the moment the back dialog stopped the
                            // chronometer, and moving base forward by the time since then hides
                            // that gap. For example, base 1000, mRecordTime 5000 and now 8000 give
                            // base 4000.
                            if (video.mRecordTime != 0L) {
                                video.chronmeter!!.base = video.chronmeter!!.base +
                                        (SystemClock.elapsedRealtime() - video.mRecordTime)
                            } else {
                                // With no recorded stop, the count starts from zero now.
                                video.chronmeter!!.base = SystemClock.elapsedRealtime()
                            }
                            video.chronmeter!!.start()
                        }
                        // Listeners on "video_info" receive the raw bean, not the saved
                        // CurrentVideoInfo.
                        LiveEventBus.get<VideoInfoBean>("video_info").post(it)
                    }

                    override fun onFail(msg: String) {
                        // A failed fetch only shows a toast, since the overlay is already hidden
                        // and no playback is set up.
                        ActivityManager.currentActivity().showShotrToast("播放失败,请稍后再试")
                    }

                    override fun add(d: Disposable) {
                    }

                    override fun onTokenInvalid() {
                    }
                }
            )
        }
    }
}
