/*
 * Logs a post-content click through the fragment's view model, then opens the detail screen for
 * that post.
 */
package com.braretra.mobile.community.fragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity

internal class PostClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_post_click", "帖子内容点击-社区", "click")
        // Sends the same event name and bundle as PostContentClickListener, with the post id under
        // the key id.
        val bundle = Bundle()
        bundle.putString("id", data.id)
        outer.fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
    }
}
