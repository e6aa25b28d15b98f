/*
 * Binds each exercise group to a titled card holding a two-column grid of videos, and routes taps
 * back through the two constructor callbacks. For each group row, convert builds a nested adapter
 * for that group's videos, attaches it to the row's inner RecyclerView with a two-span
 * GridLayoutManager, then fills it. Tapping "more" passes the group's id and name to onMoreNext.
 * Tapping a video card passes the video id, the enclosing group id and the video uid to
 * onVideoNext.
 */
package com.braretra.mobile.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.QuickExerciseBeanItem
import com.braretra.mobile.bean.Video

class QuickExerciseFragmentAdapter(var onMoreNext: (String, String?) -> Unit, var onVideoNext: (String, String, String?) -> Unit) :
    BaseQuickAdapter<QuickExerciseBeanItem, BaseViewHolder>(R.layout.item_quickexercise) {

    override fun convert(helper: BaseViewHolder, item: QuickExerciseBeanItem) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.name
        helper.getView<TextView>(R.id.tv_more).setOnClickListener {
            onMoreNext(item.id, item.name)
        }
        // A new nested adapter is made on every bind, so a recycled row starts with an empty video
        // grid. Its convert captures item to supply the group id when a video is tapped.
        val videoItemAdapter = object : BaseQuickAdapter<Video, BaseViewHolder>(R.layout.item_quickexercise_video) {
            override fun convert(helper: BaseViewHolder, video: Video) {
                if (!TextUtils.isEmpty(video.pictureUrl)) Glide.with(context).load(video.pictureUrl).into(helper.getView<ImageView>(R.id.iv_video))
                if (!TextUtils.isEmpty(video.title)) helper.getView<TextView>(R.id.tv_video_title).text = video.title
                helper.getView<RelativeLayout>(R.id.rl_video).setOnClickListener {
                    onVideoNext(video.id, item.id, video.uid)
                }
                // Only the exact value 1 shows the together badge; any other value hides it.
                when (video.exerciseTogether) {
                    1 -> helper.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
                    else -> helper.getView<TextView>(R.id.tv_together).visibility = View.GONE
                }
                val titleRestraint = helper.getView<TextView>(R.id.tv_video_title).paint
                titleRestraint.isFakeBoldText = true
                // At most two labels are shown. With one label, tag1 is shown and tag2 is hidden;
                // with three labels, only the first two appear.
                if (video.label == null || video.label.isEmpty()) {
                    helper.getView<TextView>(R.id.tv_tag1).visibility = View.GONE
                    helper.getView<TextView>(R.id.tv_tag2).visibility = View.GONE
                } else {
                    helper.getView<TextView>(R.id.tv_tag1).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tv_tag1).text = video.label[0]
                    if (video.label.size > 1) {
                        helper.getView<TextView>(R.id.tv_tag2).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_tag2).text = video.label[1]
                    } else {
                        helper.getView<TextView>(R.id.tv_tag2).visibility = View.GONE
                    }
                }
            }
        }
        helper.getView<RecyclerView>(R.id.rv_video).adapter = videoItemAdapter
        helper.getView<RecyclerView>(R.id.rv_video).layoutManager = GridLayoutManager(context, 2)
        // A null or empty list still adds an empty list, so the grid shows no cards.
        if (item.videoList == null || item.videoList.isEmpty()) videoItemAdapter.addData(ArrayList()) else videoItemAdapter.addData(item.videoList)
    }

}
