/*
 * Toggles a like on a comment after logging a tracking event. When the user is logged in, it looks
 * up the comment's position in the activity's comment adapter. The view model then unlikes or
 * likes the comment, depending on item.praise. A logged-out tap posts a login request instead.
 */
package com.braretra.mobile.community.dynamic

import android.view.View
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class CommentPraiseClickListener(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.viewModel.buriedPoint("forum_postDetail_commenterLikeButton_click", "点赞评论者点击-动态详情", "click")
        if (AppPrefsUtils.getBoolean("is_login")) {
            val itemPosition =
                adapter.activity.commentAdapter.getItemPosition(item)
            // A position of -1 stops here with a toast, so no like request is sent with that
            // position.
            if (itemPosition == -1) {
                adapter.activity.showToast("服务器错误,请稍后重试")
                return
            }
            if (item.praise) {
                //取消点赞
                adapter.activity.viewModel.doCanclePraise(item.id, 1, itemPosition)
            } else {
                // The view model gets the comment id, the constant 1 and the adapter position.
                adapter.activity.viewModel.doPraise(item.id, 1, itemPosition)
            }

        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
