/*
 * Singleton click listener that posts true on the "to_loging" event bus channel whenever its view
 * is clicked.
 */
package com.braretra.mobile.community.fragment

import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus

//通知跳转登录
object LoginClickListener:View.OnClickListener {
    override fun onClick(v: View?) {
        LiveEventBus.get<Boolean>("to_loging").post(true)
    }
}
