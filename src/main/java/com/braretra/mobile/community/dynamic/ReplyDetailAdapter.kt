/*
 * Binds each Info reply into one row of the reply-detail list: author name, avatar, badges, time
 * and content text. It also wires the row's clicks back into the hosting ReplyDetaileActivity. The
 * adapter keeps no state of its own. It reads the activity's dynamicUserId, item, mEventStream,
 * imm, viewModel and commentAdapter, and it writes the activity's reply fields so the send box
 * targets the tapped reply. Every action that needs a signed-in user first checks the is_login
 * preference; when that is false it posts true on the to_loging event instead. Content text gets a
 * prefix whose length becomes startIndex, which is handed with the show-all view to
 * activity.checkEllipsData.
 */
package com.braretra.mobile.community.dynamic

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.Info
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * layout is passed straight to BaseQuickAdapter as the row layout; activity is kept for Glide
 * loads, navigation and the shared reply fields.
 */
class ReplyDetailAdapter(val activity: ReplyDetaileActivity,layout:Int):
    BaseQuickAdapter<Info,
            BaseViewHolder>(layout){

    /**
     * Each visibility choice sets both VISIBLE and GONE, because a recycled holder keeps whatever
     * the previous item left on its views.
     */
    override fun convert(holder: BaseViewHolder, i: Info) {
        val nickName = i.nickName
        // Any isLock other than 0 shows a fixed grey name and the default avatar and hides both
        // badges, but the time and click handlers are still bound for that row.
        if (i.isLock == 0) {
            //显示内容
            holder.getView<TextView>(R.id.item_revert_name).setTextColor(Color.parseColor("#333333"))
            holder.getView<TextView>(R.id.item_revert_name).text = nickName
            if (i.vip == 1) {
                holder.getView<ImageView>(R.id.item_revert_vip).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.item_revert_vip).visibility = View.GONE
            }

            Glide.with(activity).load(i.pictureUrl).placeholder(R.mipmap.head_nor).error(R.mipmap.head_nor)
                .into(holder.getView<ImageView>(R.id.item_revert_icon))

            // The own-reply check runs first, so when the signed-in user also wrote the dynamic,
            // the ic_user badge is shown rather than ic_author.
            if (AppPrefsUtils.getString("id") == i.userId) {
                holder.getView<ImageView>(R.id.item_revert_author).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.item_revert_author).setImageDrawable(context.getDrawable(R.mipmap.ic_user))
            } else if (i.userId == activity.dynamicUserId) {
                holder.getView<ImageView>(R.id.item_revert_author).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.item_revert_author).setImageDrawable(context.getDrawable(R.mipmap.ic_author))

            } else {
                holder.getView<ImageView>(R.id.item_revert_author).visibility = View.GONE
            }
        } else {
            holder.getView<TextView>(R.id.item_revert_name).text = "注销用户"
            holder.getView<TextView>(R.id.item_revert_name).setTextColor(Color.parseColor("#999999"))
            holder.getView<ImageView>(R.id.item_revert_vip).visibility = View.GONE
            Glide.with(activity).load(R.mipmap.head_nor).into(holder.getView<ImageView>(R.id.item_revert_icon))
            holder.getView<ImageView>(R.id.item_revert_author).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.item_revert_time).text =
            getTimeString(i.timeStamp)

        holder.getView<View>(R.id.item_revert_icon).onclick(activity.mEventStream) {
            val bundle = Bundle()
            // The signed-in user's own profile opens with type 0 and an empty id; any other user
            // opens with type 1 and that user's id.
            if (i.userId == AppPrefsUtils.getString("id")) {
                bundle.putInt("type", 0)
                bundle.putString("id", "")
            } else {
                bundle.putInt("type", 1)
                bundle.putString("id", i.userId)
            }
            activity.readyGo(HomepageActivity::class.java, bundle)
        }
        // Points the activity's send box at this reply. sendType 2 plus the comment, reply and
        // user fields tell the activity what the next send answers, then the box is focused and
        // the keyboard shown. The content click below does the same.
        holder.getView<View>(R.id.tv_tocomments).onclick(activity.mEventStream){
            if(AppPrefsUtils.getBoolean("is_login")){
                activity. sendType = 2
                activity.dynamicCommentsId = activity.item.id
                activity.replyCommentsId = i.id
                activity.replyUserId = i.userId
                activity.replyUserName = i.nickName
                activity.findViewById<EditText>(R.id.et_send).hint =
                    "回复$nickName"
                activity.findViewById<EditText>(R.id.et_send).isFocusable = true
                activity.findViewById<EditText>(R.id.et_send).isFocusableInTouchMode = true
                activity.findViewById<EditText>(R.id.et_send).requestFocus()
                activity.imm.showSoftInput(activity.findViewById<EditText>(R.id.et_send), 0)
            } else {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            }
        }

        var replyTxt = ""
        var startIndex = 0
        // startIndex marks where the text after the prefix begins and is used only by
        // checkEllipsData.
        if (TextUtils.isEmpty(i.replyUserName)) {
            replyTxt = i.replyContent
            startIndex = 0
        } else {
            val renameTemp = i.replyUserName
            if (i.replyUserId != AppPrefsUtils.getString("id") &&
                i.replyUserId != activity.dynamicUserId
            ) {
                // For the name "Amy", the prefix "回复Amy: " is 2 + 3 + 2 = 7 characters, which
                // equals 4 + 3, so startIndex lands on the first content character.
                replyTxt = "回复$renameTemp: ${i.replyContent}"
                startIndex = 4 + renameTemp.length
            } else {
                // Here three spaces sit between the name and the colon, and startIndex is 2 +
                // length. For "Amy" that is 5, just past the name, not at the content.
                replyTxt = "回复$renameTemp   : ${i.replyContent}"
                startIndex = 2 + renameTemp.length
            }
        }

        val tv_content = holder.getView<TextView>(R.id.item_revert_content)
        tv_content.onclick(activity.mEventStream){
            if(AppPrefsUtils.getBoolean("is_login")){
                activity.sendType = 2
                activity.dynamicCommentsId = activity.item.id
                activity.replyCommentsId = i.id
                activity.replyUserId = i.userId
                activity.replyUserName = i.nickName
                activity.findViewById<EditText>(R.id.et_send).hint =
                    "回复$nickName"
                activity.findViewById<EditText>(R.id.et_send).isFocusable = true
                activity.findViewById<EditText>(R.id.et_send).isFocusableInTouchMode = true
                activity.findViewById<EditText>(R.id.et_send).requestFocus()
                activity.imm.showSoftInput(activity.findViewById<EditText>(R.id.et_send), 0)
            } else {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            }
        }

        val tv_showAll = holder.getView<TextView>(R.id.tv_showAll)
        tv_content.text = replyTxt
        tv_content.tag = i
        tv_showAll.tag = i
        tv_showAll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The position is looked up in activity.commentAdapter. A result of -1 leaves the
                // row untouched and shows a toast, while the tracking call at the end fires either
                // way.
                val itemIndex = activity.commentAdapter.getItemPosition(i)
                if (itemIndex != -1) {
                    // Flipping isShowAll and notifying the change reruns convert, so
                    // checkEllipsData receives the updated Info.
                    i.isShowAll = !i.isShowAll
                    notifyItemChanged(activity.commentAdapter.getItemPosition(i))
                } else {
                    activity.showToast("服务器错误,请稍后重试")
                }
                activity.viewModel.buriedPoint("forum_postDetail_replyPage_replyShowAll_click", "回复内容全文点击-评论详情", "click")
            }
        })

        // Checking now needs both a non-null hasEllipsis on the activity's item and a measured
        // TextView layout; if either is missing, the check is queued on the view instead.
        if(activity.item.hasEllipsis!=null && tv_content.layout != null) {
            activity.checkEllipsData(tv_content, tv_showAll, i, startIndex, replyTxt)
        }else{
            //布局尚未完成时，等绘制后再检查省略
            tv_content.post {
                activity.checkEllipsData(tv_content, tv_showAll, i, startIndex, replyTxt)
            }
        }

        // The tracking event fires on every tap, before the login check.
        holder.getView<ImageView>(R.id.item_revert_more).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity.viewModel.buriedPoint("forum_postDetail_replyPage_replyMoreButton_click", "回复更多点击-评论详情", "click")
                if (AppPrefsUtils.getBoolean("is_login")) {
                    // Ownership picks the dialog's action. The first lambda below confirms and
                    // then deletes, and the second opens the report screen.
                    val isOwnInfo: Boolean = i.userId == AppPrefsUtils.getString("id")
                    val descStr: String =if(isOwnInfo){
                        "删除回复"
                    }else{
                        "举报回复"
                    }
                    activity.showDeleteOrReportDialog(
                        isOwnInfo,
                        descStr,
                        {
                            activity.viewModel.buriedPoint("more_button_click","按钮点击-“更多”弹框组件","click" , attParams = "删除回复")
                          activity.showConfirmDialog("删除回复", "是否删除该回复", "确定", "取消", {
                              //确定回调
                              val pos = getItemPosition(i)
                              // The position is taken from this adapter when the user confirms,
                              // not when the row was bound, so it reflects inserts or removals
                              // made since; -1 aborts with a toast.
                              if (pos != -1) {
                                  activity.viewModel.deleteReply(i.id,pos)
                              } else {
                                  activity.showToast("服务器错误,请稍后重试")
                              }
                          },
                              {
                                  //取消回调
                              } )
                        },
                        {
                            activity.viewModel.buriedPoint("more_button_click","按钮点击-“更多”弹框组件","click" , attParams = "举报回复")
                            val bundle = Bundle()
                            bundle.putString("type", "8")
                            //被举报者编号
                            bundle.putString("reverseInformerId", i.userId)
                            bundle.putString("id", i.id)
                            //被举报的回复详情编号
                            bundle.putString("imgUrl", "");
                            activity.readyGo(ReportActivity::class.java, bundle)
                        },
                    )
                }else{
                    // A user who is not signed in gets the login request instead of any dialog.
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                }
            }
        })
    }

}
