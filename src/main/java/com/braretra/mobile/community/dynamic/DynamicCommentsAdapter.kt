/*
 * Fills one list row per DynamicCommentsVO on the dynamic detail screen. A row shows the commenter
 * header with self or author badges, the time, a body that may collapse, the like state, and a
 * preview of up to two replies with a total count. Shared state comes from DynamicDetailsActivity:
 * the author id in dynamicUserId, the badge drawables, mEventStream for onclick, and
 * checkEllipsData, which decides how a text and its show-all toggle are laid out. Clicks go to
 * small listener and lambda objects built from the adapter and the item. Rows are reused, so
 * convert sets both sides of most visibility, color and listener choices on each bind.
 */
package com.braretra.mobile.community.dynamic

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.main.widget.VerticalImageSpan
import com.braretra.mobile.utils.AppPrefsUtils

/**
 * The activity reference supplies the author id, badge drawables, the event stream and the
 * ellipsis check; layout is the row resource handed on to BaseQuickAdapter.
 */
class DynamicCommentsAdapter(val activity: DynamicDetailsActivity, layout: Int) :
        BaseQuickAdapter<DynamicCommentsVO, BaseViewHolder>(layout) {

    /**
     * Called on each bind of a reused holder, so any view state left unset here keeps the value
     * from the previous item shown in that row.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicCommentsVO) {
        // isLock 0 marks a normal account. Any other value renders the row for a closed account,
        // with a placeholder name, the default avatar and no badges.
        if(item.isLock ==0){

            holder.getView<TextView>(R.id.tv_nickname).text = item.nickName
            // The color is set even in the normal case because the locked branch greys this same
            // recycled TextView.
            holder.getView<TextView>(R.id.tv_nickname).setTextColor(Color.parseColor("#333333"))
            // The default avatar is both placeholder and error image, so a missing or failing
            // pictureUrl still shows a head rather than the previous row's picture.
            Glide.with(context).load(item.pictureUrl)
                    .error(R.mipmap.head_nor)
                    .placeholder(R.mipmap.head_nor)
                    .into(holder.getView<ImageView>(R.id.iv_userpic))

            // Only vip == 1 shows the icon; any other value hides it.
            if (item.vip == 1) {
                holder.getView<ImageView>(R.id.iv_mhicon).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_mhicon).visibility = View.GONE
            }
            // The viewer's own id is read from the "id" preference. It is checked before the
            // author id, so when the viewer wrote the dynamic, their own comments get the user
            // badge, not the author badge.
            if (item.userId == AppPrefsUtils.getString("id")) {
                holder.getView<ImageView>(R.id.iv_isuser).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_isuser).setImageDrawable(context.getDrawable(R.mipmap.ic_user))
            } else if (item.userId == activity.dynamicUserId) {

                holder.getView<ImageView>(R.id.iv_isuser).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_isuser).setImageDrawable(context.getDrawable(R.mipmap.ic_author))
            } else {
                holder.getView<ImageView>(R.id.iv_isuser).visibility = View.GONE
            }
        }else{
            holder.getView<TextView>(R.id.tv_nickname).text = "注销用户"
            holder.getView<TextView>(R.id.tv_nickname).setTextColor(Color.parseColor("#999999"))
            // Loading the resource through Glide, rather than setting it directly, replaces any
            // request still pending for this recycled ImageView.
            Glide.with(context).load(R.mipmap.head_nor)
                    .into(holder.getView<ImageView>(R.id.iv_userpic))

            // Both badge slots are hidden, since a closed account shows neither the vip icon nor
            // the user or author mark.
            holder.getView<ImageView>(R.id.iv_mhicon).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_isuser).visibility = View.GONE


        }

        // The avatar opens the commenter's homepage (your own as type 0).
        holder.getView<View>(R.id.iv_userpic).onclick(activity.mEventStream, OpenHomepageLambda(this, item))
        // timeStamp must be non-null; the !! throws for a comment without one.
        holder.getView<TextView>(R.id.tv_time).text =getTimeString(item.timeStamp!!)
        val content = holder.getView<TextView>(R.id.tv_content)
        val showAll = holder.getView<TextView>(R.id.tv_showAll)
        content.setText(item.content)
        // Both tags are overwritten on each bind, so they always point at the item now in this
        // row, not one it showed before.
        content.tag = item
        showAll.tag = item
        // hasEllipsis null means the text has not been measured for this item, and a null layout
        // means the TextView has not been laid out yet. The check runs at once only when both are
        // present.
        if (item.hasEllipsis != null && content.layout != null) {
            activity.checkEllipsData(content,showAll,item)
        } else {
            // measure once the text has been laid out
            content.post {
                activity.checkEllipsData(content,showAll,item)
            }
        }
        // The expanded state lives on the item (isShowAll), so it survives the row being
        // recycled; the row is redrawn and checkEllipsData lays it out expanded or collapsed.
        showAll.setOnClickListener(ShowAllCommentClickListener(this, item))


        // A positive count is shown through getnum; zero or a negative count shows a fixed label
        // instead of a number.
        if(item.praiseNumber>0){
            holder.getView<TextView>(R.id.tv_praise).text = getnum(item.praiseNumber) .toString()
        }else{
            holder.getView<TextView>(R.id.tv_praise).text ="点赞"

        }
        // The icon and the count text each get their own CommentPraiseClickListener for the same
        // item, so a tap on either is handled the same way.
        holder.getView<ImageView>(R.id.iv_icon).setOnClickListener(CommentPraiseClickListener(this, item))
        // The drawable is set in both branches because a reused row may carry the other state.
        if(item.praise){
            holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.mipmap.ic_thumbsup_sel) , null, null, null)
        }else{
            holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.mipmap.ic_thumbsup_nor) , null, null, null)
        }

        holder.getView<TextView>(R.id.tv_praise).setOnClickListener(CommentPraiseClickListener(this, item))
        // More: delete your own comment, report another's.
        holder.getView<View>(R.id.iv_more).setOnClickListener(CommentMoreClickListener(this, item))

        // Replying to the comment happens in this screen's input field (sendType 1).
        holder.getView<View>(R.id.tv_comment).onclick(activity.mEventStream, CommentReplyHintLambda(this, item))

        // With no replies the whole preview block is hidden.
        if(item.replies == null || item.replies!!.isEmpty()){
            holder.getView<RelativeLayout>(R.id.rl_replyContent).visibility =View.GONE
        }else{
            holder.getView<RelativeLayout>(R.id.rl_replyContent).visibility =View.VISIBLE

            val reply1 = holder.getView<TextView>(R.id.tv_reply1)
            // This showAll shadows the comment's toggle above; from here on it is the first
            // reply's toggle.
            val showAll = holder.getView<TextView>(R.id.tv_reply1showall)
            if(item.replies!![0].isLock==0){
                reply1.setTextColor(Color.parseColor("#333333"))

                // An empty replyUserName means the reply answers the comment itself and reads as
                // name, colon, text. Otherwise it answers another reply and reads as name, the
                // connector, the target name, then the text.
                if(TextUtils.isEmpty(item.replies!![0].replyUserName)){
                    val userName: String = item.replies!![0].nickName.toString()
                    // When the replier is the viewer or the author, three spaces go before the
                    // colon, and the middle one is later covered by a badge image. For example,
                    // the name Ann gives "Ann   : hi" instead of "Ann: hi".
                    val replyContent =if(item.replies!![0].userId ==AppPrefsUtils.getString( "id") || item.replies!![0].userId ==activity.dynamicUserId)
                        userName.plus("   : ").plus(item.replies!![0].replyContent)else userName.plus(": ").plus( item.replies!![0].replyContent)
                    val sb = SpannableString(replyContent)

                    // The badge span covers index userName.length+1, the middle of the three
                    // spaces; for Ann that is index 4.
                    if (item.replies!![0].userId ==AppPrefsUtils.getString( "id")) {
                        sb.setSpan(VerticalImageSpan(activity.userDrawable), userName.length+1, userName.length + 2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }else if (item.replies!![0].userId ==activity.dynamicUserId) {
                        sb.setSpan(VerticalImageSpan(activity.authorDrawable), userName.length+1, userName.length + 2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }

                    // The highlight runs through the colon. For a marked Ann the end is 3+4=7,
                    // covering "Ann   :"; unmarked it is 3+1=4, covering "Ann:".
                    sb.setSpan(ForegroundColorSpan(Color.parseColor("#5A97FF")), 0, if(item.replies!![0].userId ==AppPrefsUtils.getString( "id") ||
                            item.replies!![0].userId ==activity.dynamicUserId) userName.length+4 else userName.length+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                    reply1.text =sb
                }else{
                    val userName: String = item.replies!![0].nickName.toString()
                    val replyUserName: String = item.replies!![0].replyUserName.toString()

                    // the extra spaces leave room for the user/author badge
                    val isMarkedUser = item.replies!![0].userId ==AppPrefsUtils.getString( "id") || item.replies!![0].userId ==activity.dynamicUserId
                    val isMarkedReplyUser = item.replies!![0].replyUserId ==AppPrefsUtils.getString( "id") || item.replies!![0].replyUserId ==activity.dynamicUserId
                    // Start of the target name: the replier name, its three badge spaces if
                    // marked, then the two-character connector. For Ann, marked gives 3+3+2=8 and
                    // unmarked gives 3+2=5.
                    val replyUserStart = if(isMarkedUser) userName.length+5 else userName.length+2
                    // replyContent is force-unwrapped in this branch, so a reply to a reply must
                    // carry content.
                    val replyContent =(if(isMarkedUser) userName.plus("   回复") else userName.plus("回复"))
                            .plus(replyUserName)
                            .plus(if(isMarkedReplyUser) "   : " else ": ")
                            .plus(item.replies!![0].replyContent!!)
                    val sb = SpannableString(replyContent)

                    if (item.replies!![0].userId ==AppPrefsUtils.getString( "id")) {
                        sb.setSpan(VerticalImageSpan(activity.userDrawable), userName.length+1, userName.length + 2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }else if (item.replies!![0].userId ==activity.dynamicUserId) {
                        sb.setSpan(VerticalImageSpan(activity.authorDrawable), userName.length+1, userName.length + 2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    if (item.replies!![0].replyUserId ==AppPrefsUtils.getString( "id")) {
                        // The target badge sits on the middle of the three spaces after the target
                        // name; with start 8 and target Bob, that is index 8+3+1=12.
                        sb.setSpan(VerticalImageSpan(activity.userDrawable), replyUserName.length+replyUserStart+1, replyUserName.length+replyUserStart+2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    }else if (item.replies!![0].replyUserId ==activity.dynamicUserId) {
                        sb.setSpan(VerticalImageSpan(activity.authorDrawable), replyUserName.length+replyUserStart+1, replyUserName.length+replyUserStart+2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    // Only the replier name is highlighted here, not its badge spaces or the
                    // connector.
                    sb.setSpan(ForegroundColorSpan(Color.parseColor("#5A97FF")), 0, userName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The second highlight ends where the reply text begins, so it covers the
                    // target name, its spaces and the colon. For start 8, Bob and the marked
                    // separator, it spans 8 to 16.
                    sb.setSpan(ForegroundColorSpan(Color.parseColor("#5A97FF")), replyUserStart, replyContent.length-item.replies!![0].replyContent!!.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                    reply1.text =sb
                }

            }else{
                // For a closed replier the text is plain and greyed, with no spans. The
                // placeholder name replaces the replier's nickname while the target name stays.
                reply1.setTextColor(Color.parseColor("#999999"))
                if(TextUtils.isEmpty(item.replies!![0].replyUserName)){
                    reply1.text = "注销用户:".plus(item.replies!![0].replyContent)
                }else{
                    val replyUserName: String = item.replies!![0].replyUserName.toString()
                    reply1.text = "注销用户回复".plus(replyUserName).plus( ":").plus(item.replies!![0].replyContent)
                }
            }


            // The tags bind the first reply, not the comment, to its text and toggle. The
            // two-argument checkEllipsData is used here, unlike the three-argument call for the
            // comment body.
            reply1.tag = item.replies!![0]
            showAll.tag = item.replies!![0]
            if (item.replies!![0].hasEllipsis != null && reply1.layout != null) {
                activity.checkEllipsData(reply1,showAll)
            } else {
                reply1.post {
                    activity.checkEllipsData(reply1,showAll)
                }
            }

            // The reply thread opens in ReplyDetaileActivity, which reads the comment from the
            // sticky "reply_info" event.
            showAll.setOnClickListener(OpenReplyDetailClickListener(this, item))

            // Tapping the first reply's text opens the thread, as its toggle does.
            reply1.onclick(activity.mEventStream, OpenReplyDetailLambda(this, item))


            // Only the first two replies are previewed; any further ones are only counted below.
            if(item.replies!!.size>1){
                val reply2 = holder.getView<TextView>(R.id.tv_reply2)
                val showAll = holder.getView<TextView>(R.id.tv_reply2showall)
                // The second reply follows the same string and offset rules as the first, with
                // reply22nickname in place of userName.
                val reply22nickname =item.replies!![1].nickName
                if(item.replies!![1].isLock==0){
                    reply2.setTextColor(Color.parseColor("#333333"))
                    if(TextUtils.isEmpty(item.replies!![1].replyUserName)){

                        // The same marked-user spacing as the first reply applies, so the badge
                        // and highlight offsets match those traced above.
                        val replyContent =if(item.replies!![1].userId ==AppPrefsUtils.getString( "id") || item.replies!![1].userId ==activity.dynamicUserId)
                              reply22nickname.plus("   : ").plus(item.replies!![1].replyContent)else reply22nickname.plus(": ").plus( item.replies!![1].replyContent)
                        val sb = SpannableString(replyContent)

                        if (item.replies!![1].userId ==AppPrefsUtils.getString( "id")) {
                            sb.setSpan(VerticalImageSpan(activity.userDrawable), reply22nickname.length+1, reply22nickname.length + 2,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }else if (item.replies!![1].userId ==activity.dynamicUserId) {
                            sb.setSpan(VerticalImageSpan(activity.authorDrawable), reply22nickname.length+1, reply22nickname.length + 2,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }

                        sb.setSpan(ForegroundColorSpan(Color.parseColor("#5A97FF")), 0, if(item.replies!![1].userId ==AppPrefsUtils.getString( "id") ||
                                item.replies!![1].userId ==activity.dynamicUserId) reply22nickname.length+4 else reply22nickname.length+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                        reply2.text =sb
                    }else{
                        val replyUserName: String = item.replies!![1].replyUserName.toString()

                        val isMarkedUser = item.replies!![1].userId ==AppPrefsUtils.getString( "id") || item.replies!![1].userId ==activity.dynamicUserId
                        val isMarkedReplyUser = item.replies!![1].replyUserId ==AppPrefsUtils.getString( "id") || item.replies!![1].replyUserId ==activity.dynamicUserId
                        val replyUserStart = if(isMarkedUser) reply22nickname.length+5 else reply22nickname.length+2
                        val replyContent =(if(isMarkedUser) reply22nickname.plus("   回复") else reply22nickname.plus("回复"))
                                .plus(replyUserName)
                                .plus(if(isMarkedReplyUser) "   : " else ": ")
                                .plus(item.replies!![1].replyContent!!)
                        val sb = SpannableString(replyContent)

                        if (item.replies!![1].userId ==AppPrefsUtils.getString( "id")) {
                            sb.setSpan(VerticalImageSpan(activity.userDrawable), reply22nickname.length+1, reply22nickname.length + 2,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }else if (item.replies!![1].userId ==activity.dynamicUserId) {
                            sb.setSpan(VerticalImageSpan(activity.authorDrawable), reply22nickname.length+1, reply22nickname.length + 2,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        if (item.replies!![1].replyUserId ==AppPrefsUtils.getString( "id")) {
                            sb.setSpan(VerticalImageSpan(activity.userDrawable), replyUserName.length+replyUserStart+1, replyUserName.length+replyUserStart+2,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                        }else if (item.replies!![1].replyUserId ==activity.dynamicUserId) {
                            sb.setSpan(VerticalImageSpan(activity.authorDrawable), replyUserName.length+replyUserStart+1, replyUserName.length+replyUserStart+2,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }

                        sb.setSpan(ForegroundColorSpan(Color.parseColor("#5A97FF")), 0, reply22nickname.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sb.setSpan(ForegroundColorSpan(Color.parseColor("#5A97FF")), replyUserStart, replyContent.length-item.replies!![1].replyContent!!.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                        reply2.text =sb


                    }
                }else{

                    reply2.setTextColor(Color.parseColor("#999999"))
                    if(TextUtils.isEmpty(item.replies!![1].replyUserName)){
                        reply2.text = "注销用户:".plus(item.replies!![1].replyContent)
                    }else{
                        val replyUserName: String = item.replies!![1].replyUserName.toString()
                        reply2.text = "注销用户回复".plus(replyUserName).plus( ":").plus(item.replies!![1].replyContent)
                    }

                }
                // Made visible explicitly because the single-reply branch below hides tv_reply2 in
                // recycled rows.
                reply2.visibility =View.VISIBLE
                reply2.tag = item.replies!![1]
                showAll.tag = item.replies!![1]
                if (item.replies!![1].hasEllipsis != null && reply2.layout != null) {
                    activity.checkEllipsData(reply2,showAll)
                } else {
                    reply2.post {
                        activity.checkEllipsData(reply2,showAll)
                    }
                }

                showAll.setOnClickListener(OpenReplyDetailClickListener(this, item))
                // Tapping the second reply answers it in this screen's input field (sendType 2),
                // with that reply's nickname as the hint. Tapping the first reply opens the thread
                // instead.
                holder.getView<View>(R.id.tv_reply2).onclick(activity.mEventStream, ReplyHintLambda(this, reply22nickname, item))

                // replyNumber is the total from the item, not replies.size. The line appears only
                // above two, since two replies are already shown; a value of 5 reads as a total of
                // 5.
                if(item.replyNumber>2){
                    holder.getView<TextView>(R.id.tv_reply_cont).visibility =View.VISIBLE
                    holder.getView<TextView>(R.id.tv_reply_cont).text ="共"+item.replyNumber+"条回复>"
                }else{
                    holder.getView<TextView>(R.id.tv_reply_cont).visibility =View.GONE
                }
            }else{
                // With exactly one reply, the second slot and the count line are hidden.
                holder.getView<TextView>(R.id.tv_reply2).visibility =View.GONE
                holder.getView<TextView>(R.id.tv_reply_cont).visibility =View.GONE
            }

        }

        // A row with replies opens the reply thread. A row without replies starts a reply to the
        // comment in the input field.
        holder.getView<RelativeLayout>(R.id.rl_reply).onclick(activity.mEventStream) {
            // The check runs at tap time on the item captured at bind, so it sees the replies list
            // as it is when tapped.
            if(item.replies!= null && item.replies!!.isNotEmpty()){
                OpenReplyDetailLambda(this, item).invoke()
            }else{
                CommentReplyHintLambda(this, item).invoke()
            }
        }

    }
}
