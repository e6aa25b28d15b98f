/*
 * Handles a tap on a post in the search results. It logs the all-tab post click through the
 * fragment's view model, then opens DynamicDetailsActivity with the post's id.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity

class DetailsClickListener14(private val adapter: SearchResultAdapter, private val item:SearchDynamic) :View.OnClickListener{
    override fun onClick(v: View) {
        adapter.fragment.viewModel.buriedPoint("search_searchPage_allTab_post_click","动态内容点击-全部tab-搜索页面","click")
        val bundle = Bundle()
        bundle.putString("id", item.id)
        // The fragment must be attached here, because the !! throws when activity is null.
        adapter.fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
    }

}
