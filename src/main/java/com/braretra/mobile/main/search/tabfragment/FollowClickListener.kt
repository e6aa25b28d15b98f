/*
 * Handles the follow button for a search result's author. It logs the click, then either asks
 * before unfollowing or follows right away. Users who are not logged in get a to_loging event
 * instead.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class FollowClickListener(private val adapter: SearchResultAdapter,private val item:SearchDynamic) :View.OnClickListener{
    override fun onClick(v: View) {
        adapter.fragment.viewModel.buriedPoint("search_searchPage_allTab_authorFollowButton_click","关注发布者点击-全部tab-搜索页面","click")
        // Login state comes only from the is_login preference flag.
        if (AppPrefsUtils.getBoolean("is_login")) {
            // When focus is true, the tap means unfollow, so it waits for the user to confirm.
            if (item.focus) {
                adapter.fragment.activity!!.showConfirmDialog(
                    "取消关注",
                    "是否取消关注${item.nickName}",
                    "确定",
                    "取消",
                    {
                        adapter.fragment.viewModel.cancelFollow(item.userId)
                    },
                    {

                    }
                )


            } else {
                adapter.fragment.viewModel.addFollow(item.userId)
            }
        } else {
            LiveEventBus.get<Any>("to_loging").post(true)
        }

    }

}
