/*
 * A singleton function that posts true on the to_loging channel each time it is invoked.
 */
package com.braretra.mobile.community.dynamic

import com.jeremyliao.liveeventbus.LiveEventBus

internal object PostLoginEventLambda : () -> Unit {
    override fun invoke() {
        LiveEventBus.get<Boolean>("to_loging").post(true)
    }
}
