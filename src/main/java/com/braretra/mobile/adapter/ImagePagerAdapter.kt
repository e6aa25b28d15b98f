/*
 * Pages through a list of image URLs, one zoomable PhotoView per page. Each page's view is also
 * its key object, so isViewFromObject compares by identity and destroyItem removes that same view.
 * A tap calls onclick. A long press passes the page's URL to onLongClick, but only when isShowMore
 * is set and the URL is not empty.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.application.BaseApplication
import com.braretra.mobile.utils.NetWorkUtils
import com.luck.picture.lib.photoview.OnPhotoTapListener
import com.luck.picture.lib.photoview.PhotoView

class ImagePagerAdapter(var context: Context, var data: List<String>, var isShowMore: Boolean, var onclick: () -> Unit, var onLongClick: (String) -> Unit) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = PhotoView(container.context)
        if (!TextUtils.isEmpty(data[position])) {
            // A failed load shows the imag_erro image instead.
            Glide.with(context).load(data[position])
                    .error(R.mipmap.imag_erro)
                    .into(view)
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Zoom is enabled only if the network is available when the page is created; the state is
        // not updated later. BaseApplication.instance must be non-null, or !! throws.
        view.setZoomable(NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!))
        view.setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                onclick.invoke()
            }

        })
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                // Returns true either way, so the long press counts as handled even when no
                // callback runs.
                if (!TextUtils.isEmpty(data[position]) && isShowMore)
                    onLongClick.invoke(data[position])
                return true
            }

        })
        return view
    }
}
