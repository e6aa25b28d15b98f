/*
 * Logs a follow-button click, then asks the user to confirm unfollowing the author named in the
 * post.
 */
package com.braretra.mobile.community.fragment

import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.showConfirmDialog

internal class FollowAuthorClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_authorFollowButton_click", "关注发布者点击-社区", "click")
        // Only the confirm callback calls cancelFollow with the author's userId, and NoOpAction
        // makes the cancel choice do nothing.
        outer.fragment.activity!!.showConfirmDialog(
            "取消关注", "是否取消关注${data.name}", "确定", "取消", {
                outer.fragment.viewModel.cancelFollow(data.userId)

            }, NoOpAction
        )
    }
}
