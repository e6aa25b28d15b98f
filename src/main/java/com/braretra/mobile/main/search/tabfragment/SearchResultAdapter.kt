/*
 * Binds each SearchDynamic bean into one row of a BaseQuickAdapter list: author avatar, name and
 * VIP badge, time, text with an optional clickable topic prefix, the follow button, the like icon,
 * a one-picture or three-cell picture area, counters and click listeners. The owning fragment is
 * shared by every row; it supplies the activity used for drawables and sizes, and its
 * checkEllipsData decides whether the show-all view appears. Each bind creates fresh listener
 * objects holding this adapter and the bean, so callbacks always act on the row's current data.
 */
package com.braretra.mobile.main.search.tabfragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CustomLinkMovementMethod
import com.braretra.mobile.utils.DisplayUtil

import android.graphics.Bitmap

/**
 * layoutResId must contain every view id looked up in convert, otherwise getView fails for that
 * row.
 */
class SearchResultAdapter(internal val fragment: SearchResultFragment, layoutResId: Int) :
    BaseQuickAdapter<SearchDynamic, BaseViewHolder>(layoutResId) {

    /**
     * Rows are recycled, so every visibility, text, drawable and listener is set on each branch;
     * leaving one branch unset would show state from the previously bound bean.
     */
    override fun convert(holder: BaseViewHolder, data: SearchDynamic) {
        holder.getView<TextView>(R.id.tv_nickName).text = data.nickName
        holder.getView<TextView>(R.id.tv_nickName).setTextColor(Color.parseColor("#333333"))
        // head_nor stays visible while the avatar loads and replaces it if loading fails.
        Glide.with(context).load(data.userImg).error(R.mipmap.head_nor)
            .placeholder(R.mipmap.head_nor)
            .into(holder.getView<ImageView>(R.id.iv_userimg))
        // Only a vip value of exactly 1 shows the badge; any other value hides it.
        if (data.vip == 1) {
            holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
        }

        holder.getView<ImageView>(R.id.iv_userimg).setOnClickListener(DynamicAuthorClickListener(this, data))
        // timeStamp must be non-null here, otherwise the !! throws a NullPointerException.
        holder.getView<TextView>(R.id.tv_number).text = getTimeString(data.timeStamp!!)
        // Removes a single trailing newline and writes it back into the bean, so later binds see
        // the trimmed text; "a\n\n" becomes "a\n". content must be non-null.
        if (data.content!!.endsWith("\n")) {
            data.content = data.content!!.substring(0, data.content!!.length - 1)
        }
        val textView = holder.getView<TextView>(R.id.tv_content)
        val showAllView = holder.getView<TextView>(R.id.tv_showAll)
        if(!data.topicInfo.isNullOrEmpty()) {
            // With topicInfo "Cats" and content "hi" the text is "#Catshi", and the span covers
            // indices 0 to 5, exactly "#Cats".
            val text = "#" + data.topicInfo + data.content
            val spanableInfo = SpannableString(text)
            val clickSpan = Clickable(TopicClickListener(this,data),true)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span outside the
            // clickable topic.
            spanableInfo.setSpan(clickSpan, 0, "#${data.topicInfo}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spanableInfo
        }else {
            textView.text = data.content
        }
        // The bean is stored on both views because the ellipsis check below receives only the
        // views.
        textView.tag = data
        showAllView.tag = data
        // A TextView's layout stays null until it has been laid out, so the check is posted to the
        // view's queue to run later; it is also deferred while hasEllipsis is still unknown.
        if (data.hasEllipsis == null || textView.layout == null) {
            textView.post(EllipsisCheckRunnable(this, textView, showAllView))
        } else {
            // Runs immediately when the result is already known and the view has a layout.
            fragment.checkEllipsData(textView, showAllView)
        }
        textView.setOnTouchListener(CustomLinkMovementMethod())
        textView.setOnClickListener(DetailsClickListener3(this, data))
        // 自己不能关注自己
        if (data.userId == AppPrefsUtils.getString("id")) {
            holder.getView<TextView>(R.id.tv_focus).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_focus).visibility = View.VISIBLE
            // 判断关注
            if (!data.focus) { //未关注
                // fragment.activity!! throws if the fragment is no longer attached to an activity.
                holder.getView<TextView>(R.id.tv_focus).background = fragment.activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                holder.getView<TextView>(R.id.tv_focus).text = "+关注"
                holder.getView<TextView>(R.id.tv_focus).setTextColor(Color.parseColor("#1AAD19"))
            } else { //已关注
                holder.getView<TextView>(R.id.tv_focus).background = fragment.activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                holder.getView<TextView>(R.id.tv_focus).text = "已关注"
                holder.getView<TextView>(R.id.tv_focus).setTextColor(Color.parseColor("#999999"))
            }
            holder.getView<TextView>(R.id.tv_focus).setOnClickListener(FollowClickListener(this,data))
        }

        // 点赞图片
        if (data.praise) {  //已点赞
            // The like icon is set as the left compound drawable at its intrinsic size, with no
            // top, right or bottom drawables.
            holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                fragment.activity!!.getDrawable(R.mipmap.ic_thumbsup_sel), null, null, null
            )
        } else {   //未点赞
            holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                fragment.activity!!.getDrawable(R.mipmap.ic_thumbsup_nor), null, null, null
            )
        }

        // 图片个数
        if (data.pictureUrl != null && !data.pictureUrl!!.isEmpty()) {
            if (data.pictureUrl!!.size == 1) {
                // INVISIBLE keeps the grid's space in the layout while the single large picture is
                // shown.
                holder.getView<LinearLayout>(R.id.ll_images).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.img_dyPics).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.img_dyPics).setOnClickListener(ImageClickListener5(this, data))
                Glide.with(context).asBitmap().load(data.pictureUrl!![0])
                    .into(object : SimpleImageTarget(holder.getView<ImageView>(R.id.img_dyPics), fragment.activity!!) {
                        // Width is fixed at 200dp and height follows the bitmap's ratio; at
                        // density 2 a 400x800 bitmap gives width 400px and height 800/400*400 =
                        // 800px.
                        override fun setImageSize(bitmap: Bitmap) {
                            //计算当前的宽高比
                            val bw = bitmap.width.toFloat()
                            val bh = bitmap.height.toFloat()
                            val size = if (bw >= bh) {
                                DisplayUtil.dp2px(fragment.activity!!, 200)
                            } else {
                                DisplayUtil.dp2px(fragment.activity!!, 200)
                            }
                            // 根据适配宽高配置 ImageView宽高
                            holder.getView<ImageView>(R.id.img_dyPics).layoutParams.width = size //重新给imageview 创建宽高
                            holder.getView<ImageView>(R.id.img_dyPics).layoutParams.height =
                                (bh / bw * size).toInt()
                        }
                    })
            } else {
                holder.getView<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.img_dyPics).visibility = View.GONE
                // Each cell is a third of the window width less 50dp; a 1080px window at density 3
                // gives (1080 - 150) / 3 = 310px.
                holder.getView<LinearLayout>(R.id.ll_images).layoutParams.height = (DisplayUtil.getWindowsWidth(fragment.activity!!) - DisplayUtil.dp2px(context, 50)) / 3
                // A size of 1 was handled above, so this branch covers three or more pictures, and
                // only the first three URLs are loaded.
                if (data.pictureUrl!!.size != 2) {
                    holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv3).visibility = View.VISIBLE
                    // Five pictures show "+2" on the counter.
                    if (data.pictureUrl!!.size > 3) {
                        holder.getView<TextView>(R.id.tv_imagenum).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_imagenum).text =
                            "+" + (data.pictureUrl!!.size - 3)
                    } else {
                        holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                    }
                    Glide.with(context).load(data.pictureUrl!![0]).error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.getView<ImageView>(R.id.iv1))
                    Glide.with(context).load(data.pictureUrl!![1]).error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.getView<ImageView>(R.id.iv2))
                    Glide.with(context).load(data.pictureUrl!![2]).error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.getView<ImageView>(R.id.iv3))
                } else {
                    holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                    // The third cell is made INVISIBLE, not GONE, so it keeps its slot in the
                    // layout.
                    holder.getView<ImageView>(R.id.iv3).visibility = View.INVISIBLE
                    holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                    Glide.with(context).load(data.pictureUrl!![0]).error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.getView<ImageView>(R.id.iv1))
                    Glide.with(context).load(data.pictureUrl!![1]).error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.getView<ImageView>(R.id.iv2))

                }
                // Each of the three cells gets its own listener class, and all three get one even
                // when iv3 is hidden.
                holder.getView<ImageView>(R.id.iv1).setOnClickListener(ImageClickListener7(this, data))
                holder.getView<ImageView>(R.id.iv2).setOnClickListener(ImageClickListener8(this, data))
                holder.getView<ImageView>(R.id.iv3).setOnClickListener(ImageClickListener9(this, data))
            }

        } else {
            holder.getView<LinearLayout>(R.id.ll_images).visibility = View.GONE
            holder.getView<ImageView>(R.id.img_dyPics).visibility = View.GONE
        }



        // 点赞数
        if (data.praiseNumber > 0) {
            // Positive counts are formatted by getnum; zero or negative values show the Chinese
            // label instead.
            holder.getView<TextView>(R.id.tv_praise).text = getnum(data.praiseNumber).toString()
        } else {
            holder.getView<TextView>(R.id.tv_praise).text = "点赞"
        }

        // 评论数
        if (data.commentsNumber > 0) {
            holder.getView<TextView>(R.id.tv_comment).text = getnum(data.commentsNumber).toString()
        } else {
            holder.getView<TextView>(R.id.tv_comment).text = "评论"
        }
        // The comment, like, more and share actions each get a new listener bound to this row's
        // bean.
        holder.getView<TextView>(R.id.tv_comment).setOnClickListener(DynamicCommentClickListener(this, data))
        holder.getView<TextView>(R.id.tv_praise).setOnClickListener(DynamicLikeClickListener(this, data))
        holder.getView<ImageView>(R.id.iv_more).setOnClickListener(DynamicMoreClickListener(this, data))
        holder.getView<TextView>(R.id.tv_share).setOnClickListener(DynamicShareClickListener(this, data))

        // The whole content block gets its own details listener, separate from the one on the text
        // view.
        holder.getView<RelativeLayout>(R.id.rl_content).setOnClickListener(DetailsClickListener14(this, data))

    }

}
