/*
 * Handles a tap on a post's text by logging the post click event and then opening the post's
 * detail screen.
 */
package com.braretra.mobile.community.fragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity

internal class PostContentClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_post_click", "帖子内容点击-社区", "click")
        // The detail screen gets only the post id, and the fragment must be attached to an
        // activity.
        val bundle = Bundle()
        bundle.putString("id", data.id)
        outer.fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
    }
}
