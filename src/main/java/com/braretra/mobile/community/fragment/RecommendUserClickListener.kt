/*
 * Click handler that opens RecommendUserActivity from the activity of the fragment held by the
 * given RecommendUserAdapter, ignoring which view was clicked.
 */
package com.braretra.mobile.community.fragment

import android.view.View

import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.RecommendUserActivity

/**
 * des: 更多推荐用户点击事件
 */
class RecommendUserClickListener(private val outer: RecommendUserAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.fragment.activity!!.readyGo(RecommendUserActivity::class.java)
    }
}
