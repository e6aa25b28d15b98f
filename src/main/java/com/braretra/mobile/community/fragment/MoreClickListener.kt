/*
 * Handles a post's more button. It logs the click and, for a logged-in user, shows a report dialog
 * whose action opens the report screen for this post.
 */
package com.braretra.mobile.community.fragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showReportDialog
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class MoreClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_moreButton_click", "更多点击-社区", "click")
        // Users whose is_login preference is not true get true posted on to_loging instead of the
        // dialog.
        if (AppPrefsUtils.getBoolean("is_login")) {
            outer.fragment.activity!!.showReportDialog("举报动态") {
                // The bundle is built only when the dialog action runs. It sends type "3", the
                // post author's userId as reverseInformerId, and the post id, all taken from the
                // Data captured by this listener.
                val bundle = Bundle()
                bundle.putString("type", "3")
                bundle.putString("reverseInformerId", data.userId)
                bundle.putString("id", data.id)
                bundle.putString("imgUrl", "")
                outer.fragment.activity!!.readyGo(ReportActivity::class.java, bundle)
            }

        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
