/*
 * Logs a share tap, then opens the share dialog for a searched dynamic with a link built from its
 * id, a title from the author's nickName and an optional thumbnail.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.showShareDialog

class DynamicShareClickListener(
    private val adapter: SearchResultAdapter,
    private val dynamic: SearchDynamic
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.fragment.viewModel.buriedPoint(
            "search_searchPage_allTab_shareButton_click",
            "分享点击-全部tab-搜索页面",
            "click"
        )
        // Stays empty when the dynamic has no pictures, so the dialog gets no thumbnail; otherwise
        // only the first picture is used.
        var imgurl = ""
        if (!dynamic.pictureUrl.isNullOrEmpty()) {
            // first picture as a small, compressed thumbnail
            imgurl = dynamic.pictureUrl!![0] + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
        }
        adapter.fragment.activity!!.showShareDialog(
            "https://seller.app.example/#/dynamic/" + dynamic.id,
            "${dynamic.nickName}的动态",
            imgurl
        )
    }
}
