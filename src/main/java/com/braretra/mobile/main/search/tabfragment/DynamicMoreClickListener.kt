/*
 * Drives the "more" menu of a searched dynamic. After logging the tap, a logged-in user gets a
 * dialog whose mode depends on authorship. Its first callback deletes the dynamic after a second
 * confirmation, and its second opens ReportActivity. When "is_login" is false, the tap only posts
 * the "to_loging" event.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class DynamicMoreClickListener(
    private val adapter: SearchResultAdapter,
    private val dynamic: SearchDynamic
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.fragment.viewModel.buriedPoint(
            "search_searchPage_allTab_moreButton_click",
            "更多点击-全部tab-搜索页面",
            "click"
        )
        if (AppPrefsUtils.getBoolean("is_login")) {
            // The dynamic counts as the user's own when its userId equals the stored "id". That
            // one flag both switches the dialog to delete mode and picks its title.
            val showDelete = dynamic.userId == AppPrefsUtils.getString("id")
            val title = if (showDelete) "删除动态" else "举报动态"
            adapter.fragment.activity!!.showDeleteOrReportDialog(
                showDelete,
                title,
                {
                    adapter.fragment.viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", attParams = "删除动态")
                    // Deletion happens only from the confirm callback of this second dialog; the
                    // cancel callback is empty, so dismissing it leaves the dynamic untouched.
                    adapter.fragment.activity!!.showConfirmDialog("删除动态", "是否删除该动态", "确定", "取消",
                        {
                            adapter.fragment.viewModel.deleteDynamic(dynamic)
                        },
                        {}
                    )
                }, {
                    adapter.fragment.viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", attParams = "举报动态")
                    val bundle = Bundle()
                    // The type goes in as the string "3", not an int, alongside the author's
                    // userId and the dynamic's id.
                    bundle.putString("type", "3")
                    bundle.putString("reverseInformerId", dynamic.userId)
                    bundle.putString("id", dynamic.id)
                    bundle.putString("imgUrl", "")
                    adapter.fragment.activity!!.readyGo(ReportActivity::class.java, bundle)
                })
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
