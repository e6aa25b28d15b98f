/*
 * Posts true on the to_loging event, callable directly or as a function.
 */
package com.braretra.mobile.community.dynamic

import com.jeremyliao.liveeventbus.LiveEventBus

object ToLogingNotifier :()-> Unit{
    fun notifyLogin(){
       LiveEventBus.get<Boolean>("to_loging").post(true)
    }

    override fun invoke() {
      notifyLogin()
    }
}
