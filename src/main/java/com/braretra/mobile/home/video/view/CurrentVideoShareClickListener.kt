/*
 * Handles a tap on the player's share button by calling buriedPoint with the share-click event and
 * the video's uid, then posting true on the "showshare_dialog" LiveEventBus channel.
 */
package com.braretra.mobile.home.video.view

import android.view.View
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.commond.buriedPoint
import com.jeremyliao.liveeventbus.LiveEventBus

class CurrentVideoShareClickListener(val item: CurrentVideoInfo) : View.OnClickListener{
    override fun onClick(view: View) {
        buriedPoint(
            "videoPlayer_shareButton_click", "分享-播放器", "click", null, "${item.uid},模式:正常"
        )
        LiveEventBus.get<Boolean>("showshare_dialog").post(true)
    }
}
