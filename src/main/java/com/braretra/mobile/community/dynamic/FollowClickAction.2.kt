package com.braretra.mobile.community.dynamic

import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 关注/取消关注点击监听器
 */
internal class FollowClickAction(
    private val activity: ReplyDetaileActivity
) : () -> Unit {

    override fun invoke() {
        if (AppPrefsUtils.getBoolean("is_login")) {
            // Unfollow asks for confirmation first; follow is sent at once. Logged-out taps post
            // to "to_loging" instead.
            if (activity.item.focus) {
                activity.showConfirmDialog(
                    "取消关注",
                    "是否取消关注" + activity.item.nickName,
                    "确定",
                    "取消",
                    {
                        // Runs only on the confirm button; cancel does nothing.
                        activity.viewModel.cancelFollow(activity.item.userId)
                    },
                    {}
                )
            } else {
                activity.viewModel.addFollow(activity.item.userId)
            }
        } else {
            LiveEventBus.get("to_loging").post(true)
        }
    }
}
