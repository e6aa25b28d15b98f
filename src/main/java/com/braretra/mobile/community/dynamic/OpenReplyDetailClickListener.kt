/*
 * On click, stamps the comment with the activity's dynamic id and dynamic user id and posts it on
 * the reply_info bus channel. It then opens ReplyDetaileActivity without a bundle.
 */
package com.braretra.mobile.community.dynamic

import android.view.View
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.readyGo
import com.jeremyliao.liveeventbus.LiveEventBus

internal class OpenReplyDetailClickListener(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.dynamicId = adapter.activity.id
        item.dynamicUserId = adapter.activity.dynamicUserId
        LiveEventBus.get<DynamicCommentsVO>("reply_info")
            .post(item)
        adapter.activity.readyGo(
            ReplyDetaileActivity::class.java
        )
    }
}
