/*
 * Sizes a post's picture slot from the shape of the downloaded bitmap, then loads the first
 * picture into it. Glide hands the decoded bitmap to onResourceReady. The ImageView R.id.iv and
 * its LinearLayout parent R.id.ll_images get the same height. A second Glide request then fills
 * the ImageView.
 */
package com.braretra.mobile.main.search.tabfragment

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.utils.DisplayUtil

class ImageSizeTarget(private val adapter: SearchResultAdapter,private val holder: BaseViewHolder,private val item:SearchDynamic) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        val width = resource.width
        val height = resource.height
        val imageView = holder.getView<ImageView>(R.id.iv)
        val params = imageView.layoutParams
        val parentV=holder.getView<LinearLayout>(R.id.ll_images)
        val parentLayoutParams = parentV.layoutParams
        // Wider-than-tall bitmaps get 170dp, square ones 230dp and taller ones 300dp. For example,
        // an 800×1200 bitmap is taller than wide, so both views become 300dp.
        if (width>height){
            // The existing layout params objects are changed in place. The child and parent are
            // kept equal so the container matches the image height.
            params.height=DisplayUtil.dp2px(adapter.context,170)
            parentLayoutParams.height=DisplayUtil.dp2px(adapter.context,170)

        }else if (width==height){
            params.height=DisplayUtil.dp2px(adapter.context,230)
            parentLayoutParams.height=DisplayUtil.dp2px(adapter.context,230)
        }else{
            params.height=DisplayUtil.dp2px(adapter.context,300)
            parentLayoutParams.height=DisplayUtil.dp2px(adapter.context,300)
        }

        // Only the first picture is shown. The !! throws on a null list, and [0] throws on an
        // empty one. The same image is used as both the error and the placeholder drawable.
        Glide.with(adapter.context).load(item.pictureUrl!![0])
            .error(R.mipmap.ic_load_normal)
            .placeholder(R.mipmap.ic_load_normal)
            .into(holder.getView<ImageView>(R.id.iv))
    }
}
