/*
 * Handles a tap on a comment's "more" button on the reply detail screen. It first logs a click
 * event, then branches on the login flag. For a logged-in user it shows a delete-or-report dialog.
 * The first callback asks for confirmation before calling deleteComments, and the second opens
 * ReportActivity with the comment's data. Without login it only posts a login request on the event
 * bus.
 */
package com.braretra.mobile.community.dynamic

import android.os.Bundle
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 更多评论操作（删除/举报）点击监听器
 */
internal class MoreMenuAction(
    private val activity: ReplyDetaileActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.buriedPoint(eventId = "forum_postDetail_replyPage_commentMoreButton_click", eventDes = "评论更多点击-评论详情", reportRule = "click")
        if (AppPrefsUtils.getBoolean("is_login")) {
            // Ownership compares the comment's userId with the "id" saved in prefs; a match picks
            // the delete variant and its label.
            val isMe = activity.item.userId == AppPrefsUtils.getString("id")
            var tip = "举报评论"
            if (isMe) {
                tip = "删除评论"
            }
            activity.showDeleteOrReportDialog(
                isMe, tip,
                {
                    activity.viewModel.buriedPoint(eventId = "more_button_click", eventDes = "按钮点击-“更多”弹框组件", reportRule = "click", attParams = "删除评论")
                    activity.showConfirmDialog(
                        "删除评论",
                        "是否删除该评论",
                        "确定",
                        "取消",
                        {
                            activity.viewModel.deleteComments(activity.item.id)
                        },
                        {}
                    )
                },
                {
                    activity.viewModel.buriedPoint(eventId = "more_button_click", eventDes = "按钮点击-“更多”弹框组件", reportRule = "click", attParams = "举报评论")
                    val bundle = Bundle()
                    // These keys must match the extras ReportActivity reads in init, and "type"
                    // "7" is passed through unchanged to toReport.
                    bundle.putString("type", "7")
                    bundle.putString("reverseInformerId", activity.item.userId)
                    bundle.putString("id", activity.item.id)
                    bundle.putString("imgUrl", "")
                    activity.readyGo(ReportActivity::class.java, bundle)
                }
            )
        } else {
            // When not logged in, no dialog appears; true is posted on the "to_loging" channel for
            // whatever subscriber handles login.
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
