/*
 * Opens a comment's reply detail screen. It stamps the comment with the current post id and the
 * post author id, posts it on the "reply_info" bus, then starts ReplyDetaileActivity.
 */
package com.braretra.mobile.community.dynamic

import android.view.View
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.readyGo
import com.jeremyliao.liveeventbus.LiveEventBus

internal class ReplyClickListener(
    private val activity: DynamicDetailsActivity,
    private val item: DynamicCommentsVO
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The item is changed in place, so any list holding this same object sees these ids too.
        item.dynamicId = activity.id
        item.dynamicUserId = activity.dynamicUserId
        LiveEventBus.get<DynamicCommentsVO>("reply_info").post(item)
        activity.readyGo(ReplyDetaileActivity::class.java)
    }
}
