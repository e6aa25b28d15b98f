/*
 * Opens DynamicDetailsActivity for a searched dynamic when its comment button is tapped, after
 * logging the click through the fragment's view model; the detail screen receives only the
 * dynamic's id under the "id" key.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity

class DynamicCommentClickListener(
    private val adapter: SearchResultAdapter,
    private val dynamic: SearchDynamic
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.fragment.viewModel.buriedPoint(
            "search_searchPage_allTab_commentButton_click",
            "评论点击-全部tab-搜索页面",
            "click"
        )
        val bundle = Bundle()
        bundle.putString("id", dynamic.id)
        adapter.fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
    }
}
