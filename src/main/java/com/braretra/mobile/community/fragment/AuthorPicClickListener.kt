/*
 * Opens the author's homepage screen when a post's avatar is tapped, after logging a click event
 * through the fragment's view model.
 */
package com.braretra.mobile.community.fragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.mine.personalhomepage.HomepageActivity

internal class AuthorPicClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.viewModel.buriedPoint("forum_authorPic_click", "发布者头像点击-社区", "click")
        // The bundle carries type 1 and the author's userId as id, and the fragment must still be
        // attached to an activity here.
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("id", data.userId)
        outer.fragment.activity!!.readyGo(HomepageActivity::class.java, bundle)
    }
}
