/*
 * Opens the author's homepage when the avatar of a searched dynamic is tapped, after logging the
 * click through the fragment's view model.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils

class DynamicAuthorClickListener(
    private val adapter: SearchResultAdapter,
    private val dynamic: SearchDynamic
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.fragment.viewModel.buriedPoint(
            "search_searchPage_allTab_authorPic_click",
            "发布者头像点击-全部tab-搜索页面",
            "click"
        )
        val bundle = Bundle()
        // When the author's userId equals the "id" kept in AppPrefsUtils, type 0 and an empty id
        // are sent; every other author is sent as type 1 with their own userId.
        if (AppPrefsUtils.getString("id") == dynamic.userId) {
            bundle.putInt("type", 0)
            bundle.putString("id", "")
        } else {
            bundle.putInt("type", 1)
            bundle.putString("id", dynamic.userId)
        }
        adapter.fragment.activity!!.readyGo(HomepageActivity::class.java, bundle)
    }
}
