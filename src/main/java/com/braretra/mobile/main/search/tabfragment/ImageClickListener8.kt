/*
 * Same as the other image listeners, except the start index is 1, the second entry of the copied
 * picture list. The data goes out on image_data before readyGo opens PicViewerActivity.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.View
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class ImageClickListener8(private val adapter: SearchResultAdapter, private val item: SearchDynamic) :View.OnClickListener{
    override fun onClick(v: View) {
        LiveEventBus.get<Any>("image_data")
            .post(ImageData(item.pictureUrl!!.toMutableList(), 1, userId = item.userId,dynamicId = item.id,name = item.nickName))
        adapter.fragment.activity!!.readyGo(PicViewerActivity::class.java)
    }
}
