/*
 * Handles the "more" button on the post details screen by logging a click and, for logged-in
 * users, opening a dialog that offers delete to the post's author and report to anyone else.
 * Authorship is decided by comparing data.userId with the "id" string in AppPrefsUtils. Delete
 * asks for confirmation and then calls deleteDynamic. Report opens ReportActivity with a bundle
 * describing the post. Each choice logs its own buried point, with attParams naming the option.
 * Logged-out users only get true posted on "to_loging".
 */
package com.braretra.mobile.community.dynamic

import android.os.Bundle
import com.braretra.mobile.bean.DynamicDetailsData
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class MoreClickAction(
    private val activity: DynamicDetailsActivity,
    private val data: DynamicDetailsData
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.buriedPoint(
            "forum_postDetail_moreButton_click",
            "更多点击-动态详情",
            "click"
        )
        if (AppPrefsUtils.getBoolean("is_login")) {
            // The author of the post may delete it, everyone else may report it
            val isDelete = data.userId == AppPrefsUtils.getString("id")
            val title = if (isDelete) {
                "删除动态"
            } else {
                "举报动态"
            }
            // The first callback holds the delete flow and the second holds the report flow.
            activity.showDeleteOrReportDialog(isDelete, title, {
                activity.viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", attParams = "删除动态")
                activity.showConfirmDialog(
                    "删除动态",
                    "是否删除该动态",
                    "确定", "取消", {
                        activity.viewModel.deleteDynamic(data)
                    }, {})
            }, {
                activity.viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", attParams = "举报动态")
                // The report extras name the post author as reverseInformerId and pass the post
                // id. type is fixed at "3" and imgUrl is left empty.
                val bd = Bundle().apply {
                    putString("type", "3")
                    putString("reverseInformerId", data.userId)
                    putString("id", data.id)
                    putString("imgUrl", "")
                }
                activity.readyGo(
                    ReportActivity::class.java, bd
                )
            })
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
