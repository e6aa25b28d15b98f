/*
 * Handles a tap on a post's comment button by logging a click event through the fragment's view
 * model and then opening that post's detail screen.
 */
package com.braretra.mobile.community.fragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity

internal class CommentClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_commentButton_click", "评论点击-社区", "click")
        // Only the post id is passed, under the key id.
        val bundle = Bundle()
        bundle.putString("id", data.id)
        outer.fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
    }
}
