/*
 * Opens the picture viewer on a search post's first image. It posts the copied picture list, start
 * index 0, and the author's id, the post id and the nickname on the image_data bus, then calls
 * readyGo with PicViewerActivity.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.View
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class ImageClickListener5(private val adapter: SearchResultAdapter, private val item: SearchDynamic) :View.OnClickListener{
    override fun onClick(v: View) {
        LiveEventBus.get<Any>("image_data")
            .post(ImageData(item.pictureUrl!!.toMutableList(), 0, userId = item.userId,dynamicId = item.id,name = item.nickName))
        adapter.fragment.activity!!.readyGo(PicViewerActivity::class.java)
    }

}
