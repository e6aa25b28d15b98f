/*
 * Posts true on the "video_back" bus on every click, with no confirmation.
 */
package com.braretra.mobile.home.video.view

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

object PlayEndBackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        LiveEventBus.get<Boolean>("video_back").post(true)
    }
}
