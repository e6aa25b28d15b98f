/*
 * Binds each RecommendedVideo to an item_video row: title, VIP and exercise-together badges, a
 * Glide-loaded cover and avatar, time and play count. Tapping a row raises that item's play count,
 * rebinds the row through setData and then passes the item to the onVideoNext callback given to
 * the constructor. onViewRecycled cancels the cover load when a row is recycled.
 */
package com.braretra.mobile.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendedVideo
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.mine.view.RoundImageView

import de.hdodenhof.circleimageview.CircleImageView

class VideoFragmentAdapter(var onVideoNext: (video: RecommendedVideo) -> Unit) : BaseQuickAdapter<RecommendedVideo, BaseViewHolder>(R.layout.item_video, null) {
    override fun convert(holder: BaseViewHolder, item: RecommendedVideo) {
        if (!TextUtils.isEmpty(item.title)) {
            holder.getView<TextView>(R.id.tv_title).text = item.title
        }
        // Both branches set visibility because holders are reused. A value of 1 shows the badge
        // and any other value hides it, so a recycled row never keeps the previous item's badge.
        if (item.vip == 1) {
            holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
        }
        if (item.exerciseTogether == 1) {
            holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
        }
        // The cover is kept out of the memory cache but cached on disk. The same default drawable
        // shows while loading and on failure.
        Glide.with(context)
                .load(item.pictureUrl)
                .error(R.mipmap.ic_video_normal)
                .placeholder(R.mipmap.ic_video_normal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getView<ImageView>(R.id.iv_videoimage))


        if (!TextUtils.isEmpty(item.nickName)) {
            holder.getView<TextView>(R.id.tv_nickname).text = item.nickName
        }

        if (!TextUtils.isEmpty(item.userPictureUrl)) {
            Glide.with(context)
                    .load(item.userPictureUrl)
                    .into(holder.getView<ImageView>(R.id.iv_head))
        } else {
                // With no avatar URL the default head image is set, replacing whatever a reused
                // holder showed.
                holder.getView<CircleImageView>(R.id.iv_head).setImageResource(R.mipmap.head_nor)
        }

        holder.getView<TextView>(R.id.tv_time).text = item.time
        holder.getView<TextView>(R.id.tv_progress).text = getnum(item.showPlayNumber) + "次播放"
        holder.getView<RelativeLayout>(R.id.rela_video).setOnClickListener {
            // getItemPosition is -1 when the item is no longer in the adapter's data, so a stale
            // click does nothing.
            val position = getItemPosition(item)
            if (position == -1) return@setOnClickListener
            // For example, a count of 99 becomes 100. setData then replaces the item at its
            // position, so the row redraws with the new count before onVideoNext runs.
            item.showPlayNumber += 1
            setData(getItemPosition(item), item)
            onVideoNext.invoke(item)
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        //加载的是大图
        val imageView = holder.getViewOrNull<RoundImageView>(R.id.iv_videoimage)
        // Clearing the cover request stops a late load from landing in the view after it is
        // reused.
        if (imageView != null) {
            //加载的是大图
            Glide.with(context).clear(imageView)
        }

    }

}
