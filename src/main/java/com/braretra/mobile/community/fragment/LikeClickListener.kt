/*
 * Toggles a like on a post for logged-in users and sends others to login, logging the click event
 * first in both cases.
 */
package com.braretra.mobile.community.fragment

import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class LikeClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_likeButton_click", "点赞点击-社区", "click")
        // Login state comes from the is_login preference. When it is not true, true is posted on
        // to_loging and the view model is not called.
        if (AppPrefsUtils.getBoolean("is_login")) {
            // data.praise picks the call: true cancels the like and false adds one.
            if (data.praise) {
                outer.fragment.viewModel.doCanclePraise(data.id)
            } else {
                outer.fragment.viewModel.doPraise(data.id)
            }
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
