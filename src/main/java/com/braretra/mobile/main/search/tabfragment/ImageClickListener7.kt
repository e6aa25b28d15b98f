/*
 * Starts the picture viewer at the first image of a post. It builds ImageData from a fresh mutable
 * copy of pictureUrl with index 0, along with the user id, post id and nickname, and sends it over
 * image_data. Only then does it navigate with readyGo.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.View
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class ImageClickListener7(private val adapter: SearchResultAdapter, private val item: SearchDynamic) :View.OnClickListener{
    override fun onClick(v: View) {
        LiveEventBus.get<Any>("image_data")
            .post(
                ImageData(
                    item.pictureUrl!!.toMutableList(),
                    0, userId = item.userId,dynamicId = item.id,name = item.nickName
                )
            )
        adapter.fragment.activity!!.readyGo(PicViewerActivity::class.java)
    }
}
