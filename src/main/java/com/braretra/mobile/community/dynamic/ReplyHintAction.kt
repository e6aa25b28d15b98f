/*
 * Turns the details screen's comment box into a reply to the first reply of a comment, for
 * logged-in users. It sets sendType to 2 and the reply target fields on the activity, puts the
 * replied user's name in the hint, then focuses et_send and shows the soft keyboard.
 */
package com.braretra.mobile.community.dynamic

import android.widget.EditText
import com.braretra.mobile.R
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class ReplyHintAction(
    private val activity: DynamicDetailsActivity,
    private val item: DynamicCommentsVO
) : () -> Unit {
    override fun invoke() {
        if ((AppPrefsUtils.getBoolean("is_login"))) {
            activity.sendType = 2
            activity.findViewById<EditText>(R.id.et_send).hint =
                "回复${item.replies!![0].nickName}"
            activity.dynamicCommentsId = item.id
            activity.info = item
            activity.replyUserId = item.replies!![0].userId
            activity.replyUserName = item.replies!![0].nickName
            activity.replyCommentsId = item.replies!![0].id
            activity.findViewById<EditText>(R.id.et_send).isFocusable = true
            activity.findViewById<EditText>(R.id.et_send).isFocusableInTouchMode = true
            activity.findViewById<EditText>(R.id.et_send).requestFocus()
            activity.imm
                .showSoftInput(activity.findViewById<EditText>(R.id.et_send), 0)
        } else {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
