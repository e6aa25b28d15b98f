package com.braretra.mobile.community.dynamic

import com.braretra.mobile.bean.DynamicDetailsData
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class FollowClickAction(private val activity: DynamicDetailsActivity,private val data: DynamicDetailsData):() -> Unit {
    override fun invoke() {
        // Logged before the login check, so taps by logged-out users are counted too.
        activity.viewModel.buriedPoint("forum_postDetail_authorFollowButton_click", "关注发布者点击-动态详情", "click")
        if ((AppPrefsUtils.getBoolean("is_login"))) {
            // Unfollowing needs a confirmation, while following runs at once without a dialog.
            if (data.focus) {
                showConfirmDialog(
                    activity,
                    "取消关注",
                    "是否取消关注${data.nickName}",
                    "确定", "取消", {
                    activity.viewModel.cancelFollow(data.userId)
                    }, {})
            } else {
                activity.viewModel.addFollow(data.userId)
            }
        } else {
            LiveEventBus.get("to_loging").post(true)
        }
    }
}
