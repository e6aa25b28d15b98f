/*
 * Binds each RecommendedVideo row: cover image, bold title, a badge shown when exerciseTogether is
 * 1, and up to two label tags. Taps on the ll_info area pass the row's item to onVideoNext, which
 * decides what happens next.
 */
package com.braretra.mobile.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendedVideo

// 更多练习
class MorePracticeAdapter(var onVideoNext: (RecommendedVideo)->Unit):
        BaseQuickAdapter<RecommendedVideo, BaseViewHolder>(R.layout.item_morepractice_video){

    override fun convert(holder: BaseViewHolder, item:  RecommendedVideo) {
        // The cover is loaded only for a non-empty URL, and the title text is set only for a
        // non-empty title.
        if (!TextUtils.isEmpty(item.pictureUrl))
            Glide.with(context).load(item.pictureUrl).into(holder.getView<ImageView>(R.id.iv_video))
        if (!TextUtils.isEmpty(item.title)){
            holder.getView<TextView>(R.id.tv_video_title).text = item.title
        }
        // Fake bold is set on the TextView's paint on every bind, so recycled rows keep the bold
        // look.
        var textPaint = holder.getView<TextView>(R.id.tv_video_title).paint
        textPaint.isFakeBoldText = true

        holder.getView<RelativeLayout>(R.id.ll_info).setOnClickListener {
            onVideoNext.invoke(item)
        }
        // Any exerciseTogether value other than 1, including 0, hides the badge.
        if(item.exerciseTogether == 1){
            holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
        }
        // No labels, whether null or empty, hides both tags. One label shows only tv_tag1. Two or
        // more show the first two, so ["a","b","c"] shows a and b and drops c.
        val labelList = item.label
        if(labelList == null || labelList.isEmpty()){
            holder.getView<TextView>(R.id.tv_tag1).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_tag2).visibility = View.GONE
        }else{
            holder.getView<TextView>(R.id.tv_tag1).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_tag1).text = labelList[0]

            if(labelList.size > 1) {
                holder.getView<TextView>(R.id.tv_tag2).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_tag2).text = labelList[1]
            }else{
                holder.getView<TextView>(R.id.tv_tag2).visibility = View.GONE
            }
        }
    }
}
