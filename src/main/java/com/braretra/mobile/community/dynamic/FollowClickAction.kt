/*
 * Handles a click that follows or unfollows an author, either for a post on the details screen or
 * for the current item on the reply screen. The constructor used picks the path: a non-null
 * replyActivity sends invoke to invokeOnReply, otherwise the details activity and data are used.
 * Logged-out users only get true posted on the "to_loging" bus. Logged-in users whose target has
 * focus set get a confirm dialog before cancelFollow runs; otherwise addFollow runs at once.
 */
package com.braretra.mobile.community.dynamic

import com.braretra.mobile.bean.DynamicDetailsData
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * All fields are nullable because each public constructor fills only its own side: either the
 * details activity and data, or the reply activity.
 */
internal class FollowClickAction private constructor(
    private val detailsActivity: DynamicDetailsActivity?,
    private val detailsData: DynamicDetailsData?,
    private val replyActivity: ReplyDetaileActivity?
) : () -> Unit {

    constructor(activity: DynamicDetailsActivity, data: DynamicDetailsData) : this(activity, data, null)

    /**
     * 关注/取消关注点击监听器 of the reply detail screen: reads activity.item at click time.
     */
    constructor(activity: ReplyDetaileActivity) : this(null, null, activity)

    override fun invoke() {
        if (replyActivity != null) return invokeOnReply(replyActivity)
        // Reached only when replyActivity is null, which for the public constructors means the
        // two-argument one set both fields.
        val activity = detailsActivity!!
        val data = detailsData!!
        // Only the details path logs this buried point; invokeOnReply logs nothing.
        activity.viewModel.buriedPoint("forum_postDetail_authorFollowButton_click", "关注发布者点击-动态详情", "click")
        if ((AppPrefsUtils.getBoolean("is_login"))) {
            if (data.focus) {
                activity.showConfirmDialog(
                    "取消关注",
                    "是否取消关注${data.nickName}",
                    "确定", "取消", {
                    activity.viewModel.cancelFollow(data.userId)
                    }, {})
            } else {
                activity.viewModel.addFollow(data.userId)
            }
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }

    private fun invokeOnReply(activity: ReplyDetaileActivity) {
        if (AppPrefsUtils.getBoolean("is_login")) {
            // The item is read at click time, not when the action is built, so the focus state and
            // user id come from whatever item the activity holds at that moment.
            if (activity.item.focus) {
                activity.showConfirmDialog(
                    "取消关注",
                    "是否取消关注" + activity.item.nickName,
                    "确定",
                    "取消",
                    {
                        activity.viewModel.cancelFollow(activity.item.userId)
                    },
                    {}
                )
            } else {
                activity.viewModel.addFollow(activity.item.userId)
            }
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
