/*
 * Logs a share click, then opens the share dialog with a link built from the post id, a title
 * built from the author name, and a thumbnail URL.
 */
package com.braretra.mobile.community.fragment

import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.showShareDialog

internal class ShareClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_shareButton_click", "分享点击-社区", "click")
        // With a null or empty imgUrl the thumbnail is blank. Otherwise it is the first image URL
        // with a fixed processing query appended.
        val imageUrl =
            if (data.imgUrl.isNullOrEmpty()) "" else "${data.imgUrl!![0]}?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
        outer.fragment.activity!!.showShareDialog(
            "https://seller.app.example/#/dynamic/${data.id}",
            "${data.name}的动态",
            imageUrl
        )
    }
}
