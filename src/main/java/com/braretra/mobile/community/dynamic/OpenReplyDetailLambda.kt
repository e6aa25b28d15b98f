/*
 * Does the same as the click listener, but as a function object. It stamps the comment with the
 * activity's dynamic ids, posts it on reply_info, then opens ReplyDetaileActivity.
 */
package com.braretra.mobile.community.dynamic

import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.readyGo
import com.jeremyliao.liveeventbus.LiveEventBus

internal class OpenReplyDetailLambda(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : () -> Unit {
    override fun invoke() {
        item.dynamicId = adapter.activity.id
        item.dynamicUserId = adapter.activity.dynamicUserId
        LiveEventBus.get<DynamicCommentsVO>("reply_info")
            .post(item)
        adapter.activity.readyGo(
            ReplyDetaileActivity::class.java
        )
    }
}
