/*
 * Binds each followed-user post (Data) into a feed row: author header, time, message text with an
 * optional clickable topic prefix, an image block, like and comment counters, and action buttons.
 * Taps do one of three things: open another activity through fragment.activity's readyGo, post to
 * a LiveEventBus channel, or call back into the owning FollowDynamicFragment (checkEllipsData,
 * cancelFollow, dianzan, deleteDynamic, cancelRecommendDynamic). Glide loads every image with the
 * adapter's context. The single-image case loads the same URL twice: first as a bitmap to choose
 * the row height, then into the view. onViewRecycled clears the view-bound Glide requests so a
 * reused row does not get an earlier item's image.
 */
package com.braretra.mobile.community.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CustomLinkMovementMethod
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Keeps the fragment so handlers can reach its activity and callbacks. Every handler dereferences
 * fragment.activity with !!, so they assume the fragment is still attached when the tap happens.
 */
class FollowDynamicAdapter(internal val fragment: FollowDynamicFragment, layout: Int) : BaseQuickAdapter<Data, BaseViewHolder>(layout) {

    /**
     * Runs on every bind, including rebinds of recycled holders. For that reason, visibility, text
     * and listeners are set on each call rather than left from a previous item, and each lambda
     * captures this call's data.
     */
    override fun convert(holder: BaseViewHolder, data: Data) {
        holder.getView<TextView>(R.id.tv_name).text = data!!.name
        holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#333333"))


        // head_nor is shown while the avatar loads and also when userImg fails or is missing.
        Glide.with(context).load(data!!.userImg).error(R.mipmap.head_nor)
                .placeholder(R.mipmap.head_nor)
                .into(holder.getView<ImageView>(R.id.tv_head))

        // Only a vip value of exactly 1 shows the badge. Any other value hides it, so a recycled
        // row never keeps a stale badge.
        if (data!!.vip == 1) {
            holder.getView<ImageView>(R.id.iv_icon_vip).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_icon_vip).visibility = View.GONE
        }

        // Opens the author's profile with type 1, the user id, vip, role and the follow flag in
        // the bundle.
        holder.getView<ImageView>(R.id.tv_head).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("id", data!!.userId)
            bundle.putInt("vip", data!!.vip)
            bundle.putInt("role", data!!.role)
            bundle.putBoolean("isfollow", data!!.focus)

            fragment.activity!!.readyGo(HomepageActivity::class.java, bundle)
        }

        // timeStamp must be non-null here, because !! throws otherwise.
        holder.getView<TextView>(R.id.tv_time).text = getTimeString(data!!.timeStamp!!)
        // Removes one trailing newline and writes the result back into data, so later binds see
        // the trimmed text. Only one newline goes, so "hi\n\n" becomes "hi\n".
        if (data!!.content!!.endsWith("\n")) {
            data!!.content = data!!.content!!.substring(0, data!!.content!!.length - 1)
        }

        val mTvMessage = holder.getView<TextView>(R.id.tv_message)

        mTvMessage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", data!!.id)
            bundle.putString("userid", data!!.userId)
            fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
        }
        val mTvShowAll = holder.getView<TextView>(R.id.tv_showAll)
        // With a topic, the text is "#" plus topicInfo followed directly by content, and only the
        // prefix is clickable. For example, topicInfo "run" and content "today" give "#runtoday",
        // and indices 0 to 4 open TopicDetilActivity with topicId.
        if (!TextUtils.isEmpty(data!!.topicInfo)) {
            val str = "#" + data!!.topicInfo
            val span = SpannableString(str + data!!.content)
            val clickable1 = Clickable(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val b = Bundle()
                    b.putString("topicId", data!!.topicId)
                    fragment.activity!!.readyGo(TopicDetilActivity::class.java, b)
                }
            }, true)
            span.setSpan(clickable1, 0, str!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTvMessage.text = span
        } else {
            mTvMessage.text = data!!.content
        }


        // Tags tie both text views to the current item. checkEllipsData is handed only these two
        // views.
        mTvMessage.tag = data
        mTvShowAll.tag = data

        // If hasEllipsis is already set and the TextView already has a layout, the check runs at
        // once. Otherwise it is posted, so it runs after the view has been laid out and its line
        // information exists.
        if (data!!.hasEllipsis != null && mTvMessage.layout != null) {
            fragment.checkEllipsData(mTvMessage, mTvShowAll)
        } else {
            mTvMessage.post { fragment.checkEllipsData(mTvMessage, mTvShowAll) }
        }

        mTvMessage.setOnTouchListener(CustomLinkMovementMethod())

        holder.getView<TextView>(R.id.tv_message).setOnClickListener {
            val b = Bundle()
            b.putString("id", data!!.id)
            b.putString("userid", data!!.userId)
            fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, b)
        }


        // In this feed the follow button always shows the followed style and label. Tapping it
        // calls cancelFollow(true, data).
        holder.getView<TextView>(R.id.tv_follw).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tv_follw).background = fragment.activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
        holder.getView<TextView>(R.id.tv_follw).text = "已关注"
        holder.getView<TextView>(R.id.tv_follw).setTextColor(Color.parseColor("#666666"))
        holder.getView<TextView>(R.id.tv_follw).setOnClickListener { fragment.cancelFollow(true, data!!) }

        // praise picks the selected or the normal thumbs-up drawable. Both branches set it, so
        // recycled rows are reset.
        if (data!!.praise) {
            holder.getView<TextView>(R.id.tv_zan).setCompoundDrawablesWithIntrinsicBounds(fragment.activity!!.getDrawable(R.mipmap.ic_thumbsup_sel), null, null, null)
        } else {
            holder.getView<TextView>(R.id.tv_zan).setCompoundDrawablesWithIntrinsicBounds(fragment.activity!!.getDrawable(R.mipmap.ic_thumbsup_nor), null, null, null)
        }
        // The bound item rides on iv_bitmap so a late bitmap can tell whether the row still shows it.
        holder.getView<ImageView>(R.id.iv_bitmap).setTag(R.id.iv_bitmap, data)
        // Chooses among three layouts by image count. No list, or an empty one, hides both blocks.
        // Exactly one image uses iv_bitmap. Two or more use the ll_images grid.
        if (data!!.imgUrl != null && data!!.imgUrl!!.size != 0) {
            if (data!!.imgUrl!!.size == 1) {

                // ll_images is INVISIBLE rather than GONE, so it still takes space. Its height is
                // set to match iv_bitmap in the callback below.
                holder.getView<LinearLayout>(R.id.ll_images).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.iv_bitmap).visibility = View.VISIBLE
                // Posts the full URL list with start index 0 on "image_data", then opens
                // PicViewerActivity to show it.
                holder.getView<ImageView>(R.id.iv_bitmap).setOnClickListener {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data!!.imgUrl!!.toMutableList(), 0, userId = data!!.userId, dynamicId = data!!.id, name = data!!.name))
                    fragment.activity!!.readyGo(PicViewerActivity::class.java)
                }
                // This load fetches the bitmap only to read its dimensions. The callback then sets
                // the row height and loads the same URL into iv_bitmap with placeholder and error
                // drawables.
                Glide.with(context)
                        .asBitmap()
                        .load(data!!.imgUrl!![0])
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                // Discards the result if the holder has since been bound to
                                // another item. The check compares the tag against data by
                                // reference.
                                if (holder.getView<ImageView>(R.id.iv_bitmap).getTag(R.id.iv_bitmap) !== data) return
                                val w = bitmap.width
                                val h = bitmap.height
                                val param = holder.getView<ImageView>(R.id.iv_bitmap).layoutParams
                                val param1 = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                                // Landscape images get 170dp, square images 230dp and portrait
                                // images 300dp. For example, 800x600 gives 170dp and 600x800 gives
                                // 300dp. The height goes on both iv_bitmap and ll_images.
                                if (w > h) {
                                    param.height = DisplayUtil.dp2px(context, 170)
                                    param1.height = DisplayUtil.dp2px(context, 170)

                                } else if (w == h) {
                                    param.height = DisplayUtil.dp2px(context, 230)
                                    param1.height = DisplayUtil.dp2px(context, 230)
                                } else {
                                    param.height = DisplayUtil.dp2px(context, 300)
                                    param1.height = DisplayUtil.dp2px(context, 300)
                                }
                                Glide.with(context).load(data!!.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                                        .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv_bitmap))
                            }
                        })
            } else {


                holder.getView<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_bitmap).visibility = View.GONE
                val param1 = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                // Each grid cell is one third of the window width after subtracting 50dp. At
                // density 3, a 1080px window gives (1080 - 150) / 3 = 310px.
                param1.height = (DisplayUtil.getWindowsWidth(fragment.activity!!) - DisplayUtil.dp2px(context, 50)) / 3
                // With two images, iv3 becomes INVISIBLE rather than GONE, so the two images keep
                // the same slot widths, and the counter is hidden.
                if (data!!.imgUrl!!.size == 2) {
                    holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv3).visibility = View.INVISIBLE
                    holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                    Glide.with(context).load(data!!.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv1))
                    Glide.with(context).load(data!!.imgUrl!![1]).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv2))
                } else {
                    holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv3).visibility = View.VISIBLE
                    // When there are more than three images, the counter shows "+" and the extra
                    // count, so 5 images give "+2". Only the first three URLs are loaded.
                    if (data!!.imgUrl!!.size > 3) {
                        holder.getView<TextView>(R.id.tv_imagenum).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_imagenum).setText("+" + (data!!.imgUrl!!.size - 3))
                    } else {
                        holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE

                    }
                    Glide.with(context).load(data!!.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv1))
                    Glide.with(context).load(data!!.imgUrl!![1]).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv2))
                    Glide.with(context).load(data!!.imgUrl!![2]).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv3))

                }

                // Each grid cell posts the whole list with its own start index (0, 1 or 2) before
                // opening the viewer.
                holder.getView<ImageView>(R.id.iv1).setOnClickListener {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data!!.imgUrl!!.toMutableList(), 0, userId = data!!.userId, dynamicId = data!!.id, name = data!!.name))
                    fragment.activity!!.readyGo(PicViewerActivity::class.java)
                }
                holder.getView<ImageView>(R.id.iv2).setOnClickListener {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data!!.imgUrl!!.toMutableList(), 1, userId = data!!.userId, dynamicId = data!!.id, name = data!!.name))
                    fragment.activity!!.readyGo(PicViewerActivity::class.java)
                }
                holder.getView<ImageView>(R.id.iv3).setOnClickListener {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data!!.imgUrl!!.toMutableList(), 2, userId = data!!.userId, dynamicId = data!!.id, name = data!!.name))
                    fragment.activity!!.readyGo(PicViewerActivity::class.java)
                }


            }

        } else {
            // Without images, both the grid and the single-image view are GONE, so the row
            // collapses.
            holder.getView<LinearLayout>(R.id.ll_images).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_bitmap).visibility = View.GONE
        }


        // A count of zero or less shows a text label instead of a number. Positive counts are
        // formatted by getnum.
        if (data!!.praiseNumber <= 0) {
            holder.getView<TextView>(R.id.tv_zan).text = "点赞"
        } else {
            holder.getView<TextView>(R.id.tv_zan).text = getnum(data!!.praiseNumber).toString()
        }

        if (data!!.commentsNumber <= 0) {
            holder.getView<TextView>(R.id.tv_pinglun).text = "评论"
        } else {
            holder.getView<TextView>(R.id.tv_pinglun).text = getnum(data!!.commentsNumber).toString()
        }




        // Posts the post id on "fresh_dynamic_small" before opening the details screen. The bundle
        // carries the author image and imgUrl copied into an ArrayList, which is null when there
        // are no images.
        holder.getView<TextView>(R.id.tv_pinglun).setOnClickListener {
            LiveEventBus.get<Any>("fresh_dynamic_small").post(data!!.id)
            val bundle = Bundle()
            bundle.putString("isFromDynamic", "1")
            bundle.putString("id", data!!.id)
            bundle.putString("userid", data!!.userId)
            bundle.putString("userimage", data!!.userImg)
            bundle.putStringArrayList("images", data!!.imgUrl?.let { ArrayList(it) })
            fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
        }
        // dianzan receives the tapped view and the item. MoreClickListener and ShareClickListener
        // receive this adapter and the item.
        holder.getView<TextView>(R.id.tv_zan).setOnClickListener { v: View -> fragment.dianzan(v, data, true) }
        holder.getView<ImageView>(R.id.iv_more).setOnClickListener(MoreClickListener(this, data))
        holder.getView<TextView>(R.id.tv_share).setOnClickListener(ShareClickListener(this, data))

        // Deleting goes through a confirm dialog. Only the confirm action calls deleteDynamic, and
        // the cancel action does nothing.
        holder.getView<ImageView>(R.id.civ_delete).setOnClickListener {
            fragment.activity!!.showConfirmDialog("删除动态", "确认删除？", "确定", "取消", {
                fragment.deleteDynamic(data)
            }, {})
        }

        // Uses the same confirm flow, but the confirm action calls cancelRecommendDynamic.
        holder.getView<TextView>(R.id.tv_cancel_recommend).setOnClickListener {
            fragment.activity!!.showConfirmDialog("删除动态", "确认删除？", "确定", "取消", {
                fragment.cancelRecommendDynamic(data)
            }, {})
        }


        // A tap on the header opens DynamicDetailsActivity. The bundle holds the post id under
        // "id" plus the author's name, vip, role and follow flag.
        holder.getView<RelativeLayout>(R.id.rl_title).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("name", data!!.name)
            bundle.putString("id", data!!.id)
            bundle.putInt("vip", data!!.vip)
            bundle.putInt("role", data!!.role)
            bundle.putBoolean("isfollow", data!!.focus)

            fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
        }

    }


    /**
     * Clears Glide requests on each image view that exists in this holder. getViewOrNull tolerates
     * layouts that lack an id. The SimpleTarget load in convert is not bound to a view, so it is
     * not cleared here; the tag check in onResourceReady guards it instead.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val iv2 = holder.getViewOrNull<RoundImageView>(R.id.iv2)
        val iv1 = holder.getViewOrNull<RoundImageView>(R.id.iv1)
        val iv3 = holder.getViewOrNull<RoundImageView>(R.id.iv3)

        val bitmap = holder.getViewOrNull<ImageView>(R.id.iv_bitmap)
        if (iv1 != null) {
            Glide.with(context).clear(iv1)
        }
        if (iv2 != null) {
            Glide.with(context).clear(iv2)
        }
        if (iv3 != null) {
            Glide.with(context).clear(iv3)
        }
        if (bitmap != null) {
            Glide.with(context).clear(bitmap)
        }
    }
}
