/*
 * Logs a tracking event and flips the comment's isShowAll flag. It then looks up the item's
 * position in the activity's comment adapter and tells this adapter to redraw that row.
 */
package com.braretra.mobile.community.dynamic

import android.view.View
import com.braretra.mobile.bean.DynamicCommentsVO

internal class ShowAllCommentClickListener(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.viewModel.buriedPoint("forum_postDetail_commentShowAll_click", "评论内容全文点击-动态详情", "click")
        item.isShowAll = !item.isShowAll
        var itemPosition =
            adapter.activity.commentAdapter.getItemPosition(item)
        adapter.notifyItemChanged(itemPosition)
    }
}
