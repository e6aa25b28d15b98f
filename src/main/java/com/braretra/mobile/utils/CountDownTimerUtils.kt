/*
 * Wraps CountDownTimer so callers pass tick and finish behaviour as lambdas; each tick passes the
 * remaining milliseconds to onMyTick.
 */
package com.braretra.mobile.utils

import android.os.CountDownTimer

class CountDownTimerUtils @JvmOverloads constructor(var millisInFuture: Long, var countDownInterval: Long, val onMyTick:(Long)->Unit,val onMyFinish:()->Unit) :
    CountDownTimer(millisInFuture, countDownInterval) {

//自定义方法，Activity中初始化该类时，实现这几个方法
    override fun onFinish() {
        onMyFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        onMyTick(millisUntilFinished)
    }
}
