/*
 * Logs a like-button tap, then either toggles the like through the fragment's view model or, when
 * "is_login" is false, only posts true on the "to_loging" channel.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class DynamicLikeClickListener(
    private val adapter: SearchResultAdapter,
    private val dynamic: SearchDynamic
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.fragment.viewModel.buriedPoint(
            "search_searchPage_allTab_likeButton_click",
            "点赞点击-全部tab-搜索页面",
            "click"
        )
        if (AppPrefsUtils.getBoolean("is_login")) {
            // Which call runs depends on the praise flag of this dynamic object, and nothing here
            // updates that flag.
            if (dynamic.praise) {
                adapter.fragment.viewModel.doCanclePraise(dynamic.id)
            } else {
                adapter.fragment.viewModel.doPraise(dynamic.id)
            }
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
