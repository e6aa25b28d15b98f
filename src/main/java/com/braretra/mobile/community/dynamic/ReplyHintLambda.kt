/*
 * Gets the send box ready for a reply inside a comment's thread. When the user is logged in, it
 * stores sendType 2, the hint built from the given name, and the comment with its id. It then
 * copies the user id, nickname and id of the reply at index 1, focuses the box and opens the
 * keyboard. Otherwise it posts a login request.
 */
package com.braretra.mobile.community.dynamic

import android.widget.EditText
import com.braretra.mobile.R
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class ReplyHintLambda(
    private val adapter: DynamicCommentsAdapter,
    private val name: String,
    private val item: DynamicCommentsVO
) : () -> Unit {
    override fun invoke() {
        if (AppPrefsUtils.getBoolean("is_login")) {
            adapter.activity.sendType = 2
            adapter.activity.findViewById<EditText>(R.id.et_send)
                .hint = "回复" + this.name
            adapter.activity.dynamicCommentsId = item.id
            adapter.activity.info = item
            // Index 1 is the second reply, so replies must be non-null and hold at least two
            // entries or these lines throw.
            adapter.activity.replyUserId = item.replies!![1].userId
            adapter.activity.replyUserName = item.replies!![1].nickName
            adapter.activity.replyCommentsId = item.replies!![1].id
            adapter.activity.findViewById<EditText>(R.id.et_send).isFocusable = true
            adapter.activity.findViewById<EditText>(R.id.et_send).isFocusableInTouchMode = true
            adapter.activity.findViewById<EditText>(R.id.et_send).requestFocus()
            adapter.activity.imm.showSoftInput(
                adapter.activity.findViewById<EditText>(
                    R.id.et_send
                ), 0
            )
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
