/*
 * Lets the user switch push notifications on or off with a single toggle backed by JPush. init
 * sets the toggle's selected state from whether push is currently stopped. Each tap then flips
 * that state and calls resumePush or stopPush to match, and the back button closes the screen.
 */
package com.braretra.mobile.mine.message

import android.os.Bundle
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseActivity
import com.braretra.mobile.commond.setOnClickListener
import kotlinx.android.synthetic.main.activity_message_setting.*

class MessageSettingActivity : BaseActivity(){
    override fun setLayoutId(): Int = R.layout.activity_message_setting

    override fun getview(): View? = tv_back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()

    }

    override fun init() {
        iv_notice_sel.isSelected = !JPushInterface.isPushStopped(applicationContext)
        setOnClickListener(iv_notice_sel, tv_back) {
            when (it) {
                iv_notice_sel -> {
                    // The selection is flipped first, so the new state decides which JPush call
                    // follows.
                    iv_notice_sel.isSelected =!iv_notice_sel.isSelected
                    if (iv_notice_sel.isSelected) {
                        JPushInterface.resumePush(applicationContext)
                    } else {
                        JPushInterface.stopPush(applicationContext)
                    }
                }
                tv_back -> finish()
            }
        }

    }
}
