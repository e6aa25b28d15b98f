/*
 * Gets the activity's send box ready for a reply to a comment. When the user is logged in, it sets
 * the hint to a prefix plus the commenter's nickname. It then stores sendType 1, the comment and
 * its id on the activity, focuses the box and shows the keyboard. Otherwise it posts a login
 * request.
 */
package com.braretra.mobile.community.dynamic

import android.widget.EditText
import com.braretra.mobile.R
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class CommentReplyHintLambda(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : () -> Unit {
    override fun invoke() {
        if (AppPrefsUtils.getBoolean("is_login")) {
            adapter.activity.findViewById<EditText>(R.id.et_send)
                .hint = "回复" + this.item.nickName
            adapter.activity.sendType = 1
            adapter.activity.info = item
            adapter.activity.dynamicCommentsId = item.id
            // Focusability is switched on before requestFocus, because a view that cannot take
            // focus ignores the request.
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
