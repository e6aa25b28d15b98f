/*
 * Supplies the image pages for a banner carousel. onCreateHolder builds a bare, rounded,
 * center-cropped ImageView for each page, and onBindView loads the item's picture into it and
 * wires its tap. A tap first passes the item's title to onNext. It then branches on promoteMethod:
 * 1 opens ProtocolActivity with the jump URL and title, and 3 opens InfromationDetilActivity with
 * the project id and picture. Activities are launched from ActivityManager.currentActivity(), not
 * from the stored context.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.GlideApp
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.main.activity.ProtocolActivity
import com.braretra.mobile.utils.DisplayUtil
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * isThem only changes the top margin of each page. context is used only for the dp-to-pixel
 * conversion of the side margins.
 */
class BannerImageAdapter(banners: MutableList<BannerBeanItem>, var context: Context, var onNext: (String) -> Unit, var isThem: Boolean = false) :
    BannerAdapter<BannerBeanItem, BannerImageAdapter.ImageHolder>(banners) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isThem) {
            // The side margins are 15 dp converted to pixels, but the top 20 is passed as raw
            // pixels, so its on-screen size varies with screen density.
            params.setMargins(DisplayUtil.dp2px(context, 15), 20, DisplayUtil.dp2px(context, 15), 0)
        } else {
            params.setMargins(DisplayUtil.dp2px(context, 15), 0, DisplayUtil.dp2px(context, 15), 0)
        }
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Rounds the view's corners with a 10f radius, so the center-cropped image is clipped to
        // that shape.
        BannerUtils.setBannerRound(imageView, 10f)
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: BannerBeanItem, position: Int, size: Int) {
        // The same mipmap is shown while loading and when loading fails.
        GlideApp.with(holder.itemView).load(data.pictureUrl).error(R.mipmap.ic_video_normal).placeholder(R.mipmap.ic_video_normal).into(holder.imageView)
        holder.imageView.setOnClickListener {
            onNext(data.title)
            // Any promoteMethod other than 1 or 3 does nothing beyond the onNext call above.
            when (data.promoteMethod) {
                1 -> {
                    // If jumpUrl is empty, nothing is opened.
                    if (!TextUtils.isEmpty(data.jumpUrl)) {
                        ActivityManager.currentActivity().readyGo(ProtocolActivity::class.java, Bundle().apply {
                            putString("url", data.jumpUrl)
                            putString("title", data.title)
                        })
                    }
                }
                3 -> {
                    // This returns from the click listener only, so an item without a projectId
                    // opens nothing.
                    if (TextUtils.isEmpty(data.projectId)) return@setOnClickListener
                    ActivityManager.currentActivity().readyGo(InfromationDetilActivity::class.java, Bundle().apply {
                        putString("id", data.projectId)
                        putString("thumbImage", data.pictureUrl)
                    })
                }
            }
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always makes the root view an ImageView.
         */
        var imageView: ImageView = view as ImageView
    }
}
