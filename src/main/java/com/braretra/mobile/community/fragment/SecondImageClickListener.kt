/*
 * Opens the picture viewer on a post's images, passing 2 as the second ImageData argument along
 * with the author and post ids and the name.
 */
package com.braretra.mobile.community.fragment

import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.jeremyliao.liveeventbus.LiveEventBus

internal class SecondImageClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The ImageData goes out on the image_data channel before the viewer is started. It copies
        // imgUrl into a new mutable list, so imgUrl must not be null.
        LiveEventBus.get<Any>("image_data").post(
            ImageData(
                data.imgUrl!!.toMutableList(),
                2,
                userId = data.userId,
                dynamicId = data.id,
                name = data.name
            )
        )
        outer.fragment.activity!!.readyGo(PicViewerActivity::class.java)
    }
}
