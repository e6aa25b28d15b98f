/*
 * Handles a tap on a comment's more button by logging a tracking event first. For a logged-in user
 * it opens a delete-or-report dialog, passing whether the comment is the viewer's and a label
 * chosen from that. The first callback asks for confirmation before the view model deletes the
 * comment. The second callback opens ReportActivity with a bundle that holds the comment's ids. A
 * logged-out tap posts a login request instead.
 */
package com.braretra.mobile.community.dynamic

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class CommentMoreClickListener(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.viewModel.buriedPoint("forum_postDetail_commentMoreButton_click", "评论更多点击-动态详情", "click")
        if (AppPrefsUtils.getBoolean("is_login")) {
            // The comment counts as the viewer's only when its userId equals the stored id
            // preference.
            var isMine = item.userId == AppPrefsUtils.getString("id")
            var str = if (isMine) "删除评论" else "举报评论"
            adapter.activity.showDeleteOrReportDialog(isMine, str,{
                adapter.activity.viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", null, "删除评论");
               adapter.activity.showConfirmDialog("删除评论", "是否删除该评论", "确定", "取消",{
                   // This runs only after the user confirms, because the cancel callback is empty.
                   adapter.activity.viewModel.deleteComments(item.id, item)
               },{

               })
            },{
                adapter.activity.viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", null, "举报评论");
                val bundle = Bundle()
                bundle.putString("type", "7")
                bundle.putString("reverseInformerId", item.userId)
                bundle.putString("id", item.id)
                bundle.putString("imgUrl", "")
                adapter.activity.readyGo(ReportActivity::class.java, bundle)
            })
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
