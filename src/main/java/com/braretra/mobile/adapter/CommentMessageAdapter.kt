/*
 * Binds a list of Row records to a RecyclerView as notices that someone commented on or replied to
 * the current user's content, and picks one of four layouts from each row's praiseType.
 * getItemViewType and onCreateViewHolder must map each praiseType to the same holder class,
 * because onBindViewHolder casts the holder to that class. Every layout binds the same header:
 * sender avatar, name, VIP badge, time and selection mark. The layouts differ in how they show the
 * target post, its picture and the comment text, often as SpannableStrings with colored or image
 * spans at computed offsets. A tap on the avatar opens a homepage screen, and a tap on the content
 * area goes to the listener set through setmOnClickListener.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.bean.Row
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.main.widget.VerticalImageSpan
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils

import de.hdodenhof.circleimageview.CircleImageView

/**
 * userDrawable and authorDrawable are drawn inline in reply text as badges. A badge goes next to a
 * name whose id equals the stored "id" preference or the post owner's userId, in that order of
 * checks.
 */
class CommentMessageAdapter(context: Context, mData: MutableList<Row>, var userDrawable: Drawable, var authorDrawable: Drawable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor context and reused for every layout that onCreateViewHolder
     * inflates.
     */
    var mInflater = LayoutInflater.from(context)
    /**
     * setList reassigns this list. Every position the adapter receives indexes into it, so it must
     * stay in step with the notify calls made on it.
     */
    var mData: MutableList<Row>
    var context = context
    /**
     * Stays null until setmOnClickListener is called, and content taps do nothing while it is
     * null.
     */
    private var mOnClickListener: onClickListener? = null

    init {
        this.mData = mData
    }

    /**
     * Branches on getItemViewType, which returns the row's praiseType. Each branch casts holder to
     * the class onCreateViewHolder built for the same value, so changing one mapping without the
     * other makes the cast throw. Values other than 1, 2, 3, 5 and 6 match no branch, and nothing
     * is bound for them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        val mItemViewType = getItemViewType(position)
        when (mItemViewType) {
            1 -> {
                val type1Holder = holder as Type1ViewHolder
                // isLock 0 shows the real avatar, the nickname in dark text, and the VIP badge
                // only when vip is 1. isLock 1 keeps the nickname but shows the default avatar and
                // grey text. Any other value replaces the nickname with a fixed label. Each path
                // sets the badge visibility and text color because holders are recycled between
                // rows.
                if (bean.sourceUser.isLock == 0) {
                    Glide.with(context)
                            .load(bean.sourceUser.pictureUrl)
                            .error(R.mipmap.head_nor)
                            .placeholder(R.mipmap.head_nor)
                            .into(type1Holder.iv_head)
                    type1Holder.tv_name.text = bean.sourceUser.nickName
                    type1Holder.tv_name.setTextColor(Color.parseColor("#333333"))
                    if (bean.sourceUser.vip == 1) {
                        type1Holder.iv_vip.visibility = View.VISIBLE
                    } else {
                        type1Holder.iv_vip.visibility = View.GONE
                    }
                } else {
                    Glide.with(context)
                            .load(R.mipmap.head_nor)
                            .into(type1Holder.iv_head)
                    if (bean.sourceUser.isLock == 1) {
                        type1Holder.tv_name.text = bean.sourceUser.nickName
                    } else {
                        type1Holder.tv_name.text = "注销账号"
                    }
                    type1Holder.iv_vip.visibility = View.GONE
                    type1Holder.tv_name.setTextColor(Color.parseColor("#999999"))
                }
                // The lambdas capture bean and position from this bind. An avatar tap passes the
                // sender's id to toHomePager.
                type1Holder.iv_head.setOnClickListener {
                    toHomePager(bean.sourceUser.id)
                }
                type1Holder.rl_content.setOnClickListener {
                    if (mOnClickListener != null) {
                        mOnClickListener!!.onItemClick(bean, position)
                    }
                }
                // praiseTime must be at least three characters long. Its last three characters are
                // cut off before getTimeString formats it, and a shorter value makes substring
                // throw.
                type1Holder.tv_time.text = getTimeString(bean.praiseTime.substring(0, bean.praiseTime.length - 3))
                // Only the first entry of imgUrl is shown. A null or empty list hides the picture
                // view altogether.
                if (!bean.obj.imgUrl.isNullOrEmpty()) {
                    type1Holder.iv_pictureUrl.visibility = View.VISIBLE
                    Glide.with(context)
                            .load(bean.obj.imgUrl!![0])
                            .error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal)
                            .into(type1Holder.iv_pictureUrl)
                } else {
                    type1Holder.iv_pictureUrl.visibility = View.GONE
                }
                // An empty userImg sets the default avatar directly, so a recycled holder does not
                // keep the previous row's image.
                if (!TextUtils.isEmpty(bean.obj.userImg)) {
                    Glide.with(context)
                            .load(bean.obj.userImg)
                            .into(type1Holder.iv_dynamicUser)
                } else {
                    type1Holder.iv_dynamicUser.setImageResource(R.mipmap.head_nor)
                }
                type1Holder.tv_dynamicUser.text = bean.obj.name

                // With a topic, "#" plus the topic is prepended and colored green. For example,
                // topicInfo "run" gives "#run" of length 4, so the span covers indices 0 to 4 and
                // the content after it keeps the default color. Empty content clears the view.
                if (!TextUtils.isEmpty(bean.obj.content)) {
                    //如果话题不为空
                    if (!TextUtils.isEmpty(bean.obj.topicInfo)) {
                        val topicContent = "#" + bean.obj.topicInfo
                        val content = topicContent + bean.obj.content
                        val dynamicContent = SpannableString(content)
                        val color = ForegroundColorSpan(Color.parseColor("#24B224"))//设置颜色
                        dynamicContent.setSpan(color, 0, topicContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        type1Holder.tv_dynamicContent.text = dynamicContent
                    } else {
                        //话题为空
                        type1Holder.tv_dynamicContent.text = bean.obj.content
                    }
                } else {
                    type1Holder.tv_dynamicContent.text = ""
                }

                //显示评论你的原说说内容
                if (!TextUtils.isEmpty(bean.obj.commentContent)) {
                    // The prefix has five characters: three characters, a colon and a space. Span
                    // end 4 greys the first four and leaves the trailing space uncolored. Empty
                    // commentContent clears the view so that recycled text does not remain.
                    val content = "评论你: " + bean.obj.commentContent
                    val spannableString = SpannableString(content)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))//设置颜色
                    spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    type1Holder.tv_comment.text = spannableString
                } else {
                    type1Holder.tv_comment.text = ""
                }
                // The check mark shows only when isOperation is set. Its selected state always
                // mirrors isCheck, whether or not the mark is visible.
                if (bean.isOperation) {
                    type1Holder.item_check.visibility = View.VISIBLE
                } else {
                    type1Holder.item_check.visibility = View.GONE
                }
                type1Holder.item_check.isSelected = bean.isCheck

            }
            // Types 2 and 6 share Type3ViewHolder. The header, picture and post preview bind as
            // for type 1, and tv_reply and tv_comment carry the reply thread.
            2, 6 -> {
               var type3Holder = holder as Type3ViewHolder
                // Same isLock rules as type 1: 0 shows the real avatar and badge, 1 greys the
                // nickname, and any other value shows the fixed label.
                if (bean.sourceUser.isLock == 0) {
                    Glide.with(context)
                            .load(bean.sourceUser.pictureUrl)
                            .error(R.mipmap.head_nor)
                            .placeholder(R.mipmap.head_nor)
                            .into(type3Holder.iv_head)
                    type3Holder.tv_name.text = bean.sourceUser.nickName
                    type3Holder.tv_name.setTextColor(Color.parseColor("#333333"))
                    if (bean.sourceUser.vip == 1) {
                        type3Holder.iv_vip.visibility = View.VISIBLE
                    } else {
                        type3Holder.iv_vip.visibility = View.GONE
                    }
                } else {
                    Glide.with(context)
                            .load(R.mipmap.head_nor)
                            .into(type3Holder.iv_head)
                    if (bean.sourceUser.isLock == 1) {
                        type3Holder.tv_name.text = bean.sourceUser.nickName
                    } else {
                        type3Holder.tv_name.text = "注销账号"
                    }
                    type3Holder.iv_vip.visibility = View.GONE
                    type3Holder.tv_name.setTextColor(Color.parseColor("#999999"))
                }
                type3Holder.iv_head.setOnClickListener {
                    toHomePager(bean.sourceUser.id)
                }
                type3Holder.rl_content.setOnClickListener {
                    if (mOnClickListener != null) {
                        mOnClickListener!!.onItemClick(bean, position)
                    }
                }
                type3Holder.tv_time.text = getTimeString(bean.praiseTime.substring(0, bean.praiseTime.length - 3))
                if (!bean.obj.imgUrl.isNullOrEmpty()) {
                    type3Holder.iv_pictureUrl.visibility = View.VISIBLE
                    Glide.with(context)
                            .load(bean.obj.imgUrl!![0])
                            .error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal)
                            .into(type3Holder.iv_pictureUrl)
                } else {
                    type3Holder.iv_pictureUrl.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(bean.obj.userImg)) {
                    Glide.with(context)
                            .load(bean.obj.userImg)
                            .into(type3Holder.iv_dynamicUser)
                } else {
                    type3Holder.iv_dynamicUser.setImageResource(R.mipmap.head_nor)
                }
                type3Holder.tv_dynamicUser.text = bean.obj.name

                if (!TextUtils.isEmpty(bean.obj.content)) {
                    //如果话题不为空
                    if (!TextUtils.isEmpty(bean.obj.topicInfo)) {
                        val topicContent = "#" + bean.obj.topicInfo
                        val content = topicContent + bean.obj.content
                        val dynamicContent = SpannableString(content)
                        val color = ForegroundColorSpan(Color.parseColor("#24B224"))//设置颜色
                        dynamicContent.setSpan(color, 0, topicContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        type3Holder.tv_dynamicContent.text = dynamicContent
                    } else {
                        //话题为空
                        type3Holder.tv_dynamicContent.text = bean.obj.content
                    }
                } else {
                    type3Holder.tv_dynamicContent.text = ""
                }

                //显示回复你的评论
                if (!TextUtils.isEmpty(bean.obj.commentContent)) {
                    // Uses the same five-character prefix length and four-character grey span as
                    // the type 1 comment line, but writes to tv_reply.
                    val content = "回复你: " + bean.obj.commentContent
                    val spannableString = SpannableString(content)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))//设置颜色
                    spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    type3Holder.tv_reply.text = spannableString
                } else {
                    type3Holder.tv_reply.text = ""
                }

                //判断是别人回复你了 还是 你回复了别人
                if (!TextUtils.isEmpty(bean.obj.replyComment)) {
                    val nickName = bean.targetUser.nickName
                    if (bean.targetToUser != null) {
                        var name: String
                        //二级回复名字索引长度（左边）
                        var targetUserIndex_1: Int
                        //不是我个人又不是楼主
                        if (bean.targetUser.id != AppPrefsUtils.getString("id") && bean.targetUser.id != bean.obj.userId) {
                            name = nickName + "   " + "回复"
                            targetUserIndex_1 = nickName!!.length
                        } else {
                            name = nickName + "   " + "回复"
                            targetUserIndex_1 = nickName!!.length
                        }
                        //右边名字的起始索引（左边名字加 "   回复"）
                        val sumIndex = targetUserIndex_1 + 5
                        val name2: String
                        // A second name that is neither the stored id nor the post owner gets ":
                        // ". Otherwise three spaces come before the colon, leaving a middle space
                        // for a badge to replace.
                        if (bean.targetToUser!!.id != AppPrefsUtils.getString("id") && bean.targetToUser!!.id != bean.obj.userId) {
                            name2 = bean.targetToUser!!.nickName + ": " + bean.obj.replyComment
                        } else {
                            name2 = bean.targetToUser!!.nickName + "   : " + bean.obj.replyComment
                        }
                        name += name2
                        val mSpannableString = SpannableString(name)
                        // The badge replaces the middle of the three spaces after the first name;
                        // for "Amy" that is index 4, span 4 to 5. The stored id is checked before
                        // the post owner, so a user who is both gets userDrawable.
                        if (bean.targetUser.id == AppPrefsUtils.getString("id")) {
                            val verticalImageSpan = VerticalImageSpan(userDrawable)
                            mSpannableString.setSpan(verticalImageSpan, nickName.length + 1, nickName.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }else if (bean.targetUser.id == bean.obj.userId){
                            val verticalImageSpan = VerticalImageSpan(authorDrawable)
                            mSpannableString.setSpan(verticalImageSpan, nickName.length + 1, nickName.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        // For a second name of length m, the badge sits at m + sumIndex + 1. With
                        // "Amy" and "Bo", the text is "Amy   回复Bo   : text" and the badge lands at
                        // index 11, the middle space of "   : ". This offset lines up with the "
                        // : " form, which is the form built whenever this id matches.
                        if (bean.targetToUser!!.id == AppPrefsUtils.getString("id")) {
                            val verticalImageSpan = VerticalImageSpan(userDrawable)
                            mSpannableString.setSpan(verticalImageSpan, bean.targetToUser!!.nickName.length + sumIndex + 1, bean.targetToUser!!.nickName.length + sumIndex + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }else if (bean.targetToUser!!.id == bean.obj.userId){
                            val verticalImageSpan = VerticalImageSpan(authorDrawable)
                            mSpannableString.setSpan(verticalImageSpan, bean.targetToUser!!.nickName.length + sumIndex + 1, bean.targetToUser!!.nickName.length + sumIndex + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        // Blue covers the first name (0 to n). colorSpan_1 then covers sumIndex up
                        // to where replyComment begins, which is the second name and its
                        // separator. In the example above, the prefix "Amy   回复Bo   : " has length
                        // 15, so that span runs from 8 to 15.
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#5A97FF"))//设置颜色
                        mSpannableString.setSpan(colorSpan, 0, nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val colorSpan_1 = ForegroundColorSpan(Color.parseColor("#5A97FF"))//设置颜色
                        mSpannableString.setSpan(colorSpan_1, sumIndex, name.length - bean.obj.replyComment!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        type3Holder.tv_comment.text = mSpannableString
                    } else {
                        val name: String
                        //名字和冒号的索引长度
                        val targetUserIndex_1: Int
                        // The single-name form colors the name and colon. "Amy: hi" colors 0 to 4,
                        // while "Amy   : hi" colors 0 to 7 and places the badge at index 4, the
                        // middle of the three spaces.
                        if (bean.targetUser.id != AppPrefsUtils.getString("id") && bean.targetUser.id != bean.obj.userId) {
                            name = nickName + ": " + bean.obj.replyComment
                            targetUserIndex_1 = nickName!!.length + 1
                        } else {
                            name = nickName + "   : " + bean.obj.replyComment
                            targetUserIndex_1 = nickName!!.length + 4
                        }
                        val mSpannableString = SpannableString(name)
                        if (bean.targetUser.id == AppPrefsUtils.getString("id")) {
                            val verticalImageSpan = VerticalImageSpan(userDrawable)
                            mSpannableString.setSpan(verticalImageSpan, nickName.length + 1, nickName.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }else if (bean.targetUser.id == bean.obj.userId){
                            val verticalImageSpan = VerticalImageSpan(authorDrawable)
                            mSpannableString.setSpan(verticalImageSpan, nickName.length + 1, nickName.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#5A97FF"))//设置颜色
                        mSpannableString.setSpan(colorSpan, 0, targetUserIndex_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        type3Holder.tv_comment.text = mSpannableString
                    }
                } else {
                    type3Holder.tv_comment.text = ""
                }
                if (bean.isOperation) {
                    type3Holder.item_check.visibility = View.VISIBLE
                } else {
                    type3Holder.item_check.visibility = View.GONE
                }
                type3Holder.item_check.isSelected = bean.isCheck

            }
            // praiseType 3 uses Type2ViewHolder with the type2 layout. It shows a single
            // pictureUrl, an optional duration, a title, and a "评论你: " line like type 1.
            3 -> {
               var type2Holder = holder as Type2ViewHolder
                if (bean.sourceUser.isLock == 0) {
                    Glide.with(context)
                            .load(bean.sourceUser.pictureUrl)
                            .error(R.mipmap.head_nor)
                            .placeholder(R.mipmap.head_nor)
                            .into(type2Holder.iv_head)
                    type2Holder.tv_name.text = bean.sourceUser.nickName
                    type2Holder.tv_name.setTextColor(Color.parseColor("#333333"))
                    if (bean.sourceUser.vip == 1) {
                        type2Holder.iv_vip.visibility = View.VISIBLE
                    } else {
                        type2Holder.iv_vip.visibility = View.GONE
                    }
                } else {
                    Glide.with(context)
                            .load(R.mipmap.head_nor)
                            .into(type2Holder.iv_head)
                    if (bean.sourceUser.isLock == 1) {
                        type2Holder.tv_name.text = bean.sourceUser.nickName
                    } else {
                        type2Holder.tv_name.text = "注销账号"
                    }
                    type2Holder.iv_vip.visibility = View.GONE
                    type2Holder.tv_name.setTextColor(Color.parseColor("#999999"))
                }
                type2Holder.iv_head.setOnClickListener {
                    toHomePager(bean.sourceUser.id)
                }
                type2Holder.rl_content.setOnClickListener {
                    if (mOnClickListener != null) {
                        mOnClickListener!!.onItemClick(bean, position)
                    }
                }
                type2Holder.tv_time.text = getTimeString(bean.praiseTime.substring(0, bean.praiseTime.length - 3))
                // An empty pictureUrl loads ic_load_normal instead of hiding the view, so the
                // picture area always keeps its place.
                if (!TextUtils.isEmpty(bean.obj.pictureUrl)) {
                    Glide.with(context)
                            .load(bean.obj.pictureUrl)
                            .error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal)
                            .into(type2Holder.iv_pictureUrl)
                } else {
                    Glide.with(context)
                            .load(R.mipmap.ic_load_normal)
                            .into(type2Holder.iv_pictureUrl)
                }
                // tv_video_time is hidden when time is empty. tv_video_title is written only when
                // title is non-empty and is otherwise left untouched.
                if (!TextUtils.isEmpty(bean.obj.time)){
                    type2Holder.tv_video_time.visibility = View.VISIBLE
                    type2Holder.tv_video_time.text = bean.obj.time
                }else{
                    type2Holder.tv_video_time.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(bean.obj.title)){
                    type2Holder.tv_video_title.text = bean.obj.title
                }

                if (bean.isOperation) {
                    type2Holder.item_check.visibility = View.VISIBLE
                } else {
                    type2Holder.item_check.visibility = View.GONE
                }
                type2Holder.item_check.isSelected = bean.isCheck

                //显示评论信息
                if (!TextUtils.isEmpty(bean.obj.commentContent)) {
                    val content = "评论你: " + bean.obj.commentContent
                    val spannableString = SpannableString(content)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))//设置颜色
                    spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    type2Holder.tv_comment.text = spannableString
                } else {
                    type2Holder.tv_comment.text = ""
                }

            }
            // praiseType 5 shows the first imgUrl entry, falling back to icon_information when the
            // list is null or empty. It also shows a title written only when non-empty, and the
            // same grey-prefixed comment line as type 1.
            5 -> {
                var type5Holder = holder as Type5ViewHolder
                if (bean.sourceUser.isLock == 0) {
                    Glide.with(context)
                            .load(bean.sourceUser.pictureUrl)
                            .error(R.mipmap.head_nor)
                            .placeholder(R.mipmap.head_nor)
                            .into(type5Holder.iv_head)
                    type5Holder.tv_name.text = bean.sourceUser.nickName
                    type5Holder.tv_name.setTextColor(Color.parseColor("#333333"))
                    if (bean.sourceUser.vip == 1) {
                        type5Holder.iv_vip.visibility = View.VISIBLE
                    } else {
                        type5Holder.iv_vip.visibility = View.GONE
                    }
                } else {
                    Glide.with(context)
                            .load(R.mipmap.head_nor)
                            .into(type5Holder.iv_head)
                    if (bean.sourceUser.isLock == 1) {
                        type5Holder.tv_name.text = bean.sourceUser.nickName
                    } else {
                        type5Holder.tv_name.text = "注销账号"
                    }
                    type5Holder.iv_vip.visibility = View.GONE
                    type5Holder.tv_name.setTextColor(Color.parseColor("#999999"))
                }
                type5Holder.iv_head.setOnClickListener {
                    toHomePager(bean.sourceUser.id)
                }
                type5Holder.rl_content.setOnClickListener {
                    if (mOnClickListener != null) {
                        mOnClickListener!!.onItemClick(bean, position)
                    }
                }
                type5Holder.tv_time.text = getTimeString(bean.praiseTime.substring(0, bean.praiseTime.length - 3))
                if (!bean.obj.imgUrl.isNullOrEmpty()){
                    type5Holder.iv_pictureUrl.visibility = View.VISIBLE
                    Glide.with(context)
                            .load(bean.obj.imgUrl!![0])
                            .error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal)
                            .into(type5Holder.iv_pictureUrl)
                }else{
                    Glide.with(context)
                            .load(R.mipmap.icon_information)
                            .into(type5Holder.iv_pictureUrl)
                }
                if (!TextUtils.isEmpty(bean.obj.title)) {
                    type5Holder.tv_information_title.text = bean.obj.title
                }

                //显示评论你的原说说内容
                if (!TextUtils.isEmpty(bean.obj.commentContent)) {
                    val content = "评论你: " + bean.obj.commentContent
                    val spannableString = SpannableString(content)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))//设置颜色
                    spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    type5Holder.tv_comment.text = spannableString
                } else {
                    type5Holder.tv_comment.text = ""
                }
                if (bean.isOperation) {
                    type5Holder.item_check.visibility = View.VISIBLE
                } else {
                    type5Holder.item_check.visibility = View.GONE
                }
                type5Holder.item_check.isSelected = bean.isCheck
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Replaces one row and redraws only that item. An index at or beyond the current size returns
     * without any change.
     */
    fun setData(postion: Int, row: Row) {
        if (postion >= mData.size) return
        mData[postion] = row
        notifyItemChanged(postion)
    }

    /**
     * Keeps the passed list itself, not a copy, so the caller and the adapter share it afterwards.
     * Every item is then redrawn.
     */
    fun setList(list:MutableList<Row>) {
        mData = list
        notifyDataSetChanged()
    }

    /**
     * Appends in place and announces the range starting at the old size. For example, with 10 rows
     * and 5 new ones, the size becomes 15 and insertion of 5 items at 10 is reported.
     */
    fun addList(list:MutableList<Row>){
        mData!!.addAll(list)
        notifyItemRangeInserted(mData!!.size - list!!.size, list.size)
    }

    /**
     * praiseType doubles as the view type, so any value added here needs matching cases in
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].praiseType
    }

    /**
     * Maps praiseType to layouts: 1 to type1, 2 and 6 to type3, 3 to type2, and 5 to type5. Any
     * other value falls back to the type1 layout with a Type1ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                val view = mInflater.inflate(R.layout.item_commentmessage_type1, parent, false)
                viewHolder = Type1ViewHolder(view)
            }
            2, 6 -> {
                val view = mInflater.inflate(R.layout.item_commentmessage_type3, parent, false)
                viewHolder = Type3ViewHolder(view)
            }
            3 -> {
                val view = mInflater.inflate(R.layout.item_commentmessage_type2, parent, false)
                viewHolder = Type2ViewHolder(view)
            }
            5 -> {
                val view = mInflater.inflate(R.layout.item_commentmessage_type5, parent, false)
                viewHolder = Type5ViewHolder(view)
            }
            else -> {
                val view = mInflater.inflate(R.layout.item_commentmessage_type1, parent, false)
                viewHolder = Type1ViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Looks up each view once per inflated layout. Used for praiseType 1 and for the fallback of
     * unknown types.
     */
    inner class Type1ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_head = view.findViewById<ImageView>(R.id.iv_head)
        var tv_name = view.findViewById<TextView>(R.id.tv_name)
        var iv_vip = view.findViewById<ImageView>(R.id.iv_vip)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var tv_comment = view.findViewById<TextView>(R.id.tv_comment)
        var iv_pictureUrl = view.findViewById<ImageView>(R.id.iv_pictureUrl)
        var iv_dynamicUser = view.findViewById<CircleImageView>(R.id.iv_dynamicUser)
        var tv_dynamicUser = view.findViewById<TextView>(R.id.tv_dynamicUser)
        var tv_dynamicContent = view.findViewById<TextView>(R.id.tv_dynamicContent)
        var rl_content = view.findViewById<RelativeLayout>(R.id.rl_content)
        var item_check = view.findViewById<ImageView>(R.id.item_check)

    }

    /**
     * Despite its name, this holder is created for praiseType 3. It has the duration and title
     * views that the type 3 branch binds.
     */
    inner class Type2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_head = view.findViewById<ImageView>(R.id.iv_head)
        var tv_name = view.findViewById<TextView>(R.id.tv_name)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var iv_vip = view.findViewById<ImageView>(R.id.iv_vip)
        var tv_comment = view.findViewById<TextView>(R.id.tv_comment)
        var iv_pictureUrl = view.findViewById<ImageView>(R.id.iv_pictureUrl)
        var tv_video_time = view.findViewById<TextView>(R.id.tv_video_time)
        var tv_video_title = view.findViewById<TextView>(R.id.tv_video_title)
        var rl_content = view.findViewById<RelativeLayout>(R.id.rl_content)
        var item_check = view.findViewById<ImageView>(R.id.item_check)

    }

    /**
     * Holder for praiseType 5, with tv_information_title in place of the post preview views.
     */
    inner class Type5ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_head = view.findViewById<ImageView>(R.id.iv_head)
        var tv_name = view.findViewById<TextView>(R.id.tv_name)
        var iv_vip = view.findViewById<ImageView>(R.id.iv_vip)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var iv_pictureUrl = view.findViewById<ImageView>(R.id.iv_pictureUrl)
        var tv_information_title = view.findViewById<TextView>(R.id.tv_information_title)
        var tv_comment = view.findViewById<TextView>(R.id.tv_comment)
        var rl_content = view.findViewById<RelativeLayout>(R.id.rl_content)
        var item_check = view.findViewById<ImageView>(R.id.item_check)

    }

    /**
     * Holder for praiseType 2 and 6, and the only one with tv_reply next to tv_comment for the
     * two-line reply thread.
     */
    inner class Type3ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_head = view.findViewById<ImageView>(R.id.iv_head)
        var tv_name = view.findViewById<TextView>(R.id.tv_name)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var iv_vip = view.findViewById<ImageView>(R.id.iv_vip)
        var tv_reply = view.findViewById<TextView>(R.id.tv_reply)
        var tv_comment = view.findViewById<TextView>(R.id.tv_comment)
        var iv_pictureUrl = view.findViewById<ImageView>(R.id.iv_pictureUrl)
        var iv_dynamicUser = view.findViewById<CircleImageView>(R.id.iv_dynamicUser)
        var tv_dynamicUser = view.findViewById<TextView>(R.id.tv_dynamicUser)
        var tv_dynamicContent = view.findViewById<TextView>(R.id.tv_dynamicContent)
        var rl_content = view.findViewById<RelativeLayout>(R.id.rl_content)
        var item_check = view.findViewById<ImageView>(R.id.item_check)

    }

    /**
     * Compares the id with the stored "id" preference. The user's own id opens HomepageActivity
     * with type 0 and an empty id, and any other id passes type 1 with that id. The screen is
     * started from ActivityManager.currentActivity(), not from this adapter's context.
     */
    private fun toHomePager(id: String) {
        val bundle = Bundle()
        if (AppPrefsUtils.getString("id") == id) {
            bundle.putInt("type", 0)
            bundle.putString("id", "")
        } else {
            bundle.putInt("type", 1)
            bundle.putString("id", id)
        }
        ActivityManager.currentActivity().readyGo(HomepageActivity::class.java, bundle)
    }
    /**
     * 条目点击回调
     */
    interface onClickListener {
        /**
         * Receives the Row and the position captured when the item was bound, after a tap on
         * rl_content.
         */
        fun onItemClick(data: Row, postion: Int)
    }

    /**
     * Holds one listener at a time, and each call replaces the previous one.
     */
    fun setmOnClickListener(mOnClickListener: onClickListener) {
        this.mOnClickListener = mOnClickListener
    }
}
