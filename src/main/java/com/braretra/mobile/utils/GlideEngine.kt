/*
 * Implements PictureSelector's ImageEngine by sending each kind of image request through Glide.
 * Plain loads go straight into an ImageView, and thumbnails are decoded at a fixed pixel size and
 * centre-cropped. The preview of a long picture is loaded as a bitmap and handed to
 * SubsamplingScaleImageView, with the caller's loading callback around that request.
 */
package com.braretra.mobile.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loading, done with Glide.
 */
class GlideEngine : ImageEngine {
    /**
     * Loads at the ImageView's own size with Glide's default scaling.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // The preview shows longImageView only for a long picture; other pictures go to imageView.
        if (longImageView == null || longImageView.visibility != View.VISIBLE) {
            Glide.with(context).load(url).into(imageView)
            return
        }
        // The callback may be null. The loading indicator is shown before the request starts.
        callback?.onShowLoading()
        // Loaded as a Bitmap because the long-image view takes an ImageSource built from a bitmap
        // rather than a Drawable.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // onHideLoading runs on success and on failure alike, so the loading indicator
                // ends either way once a result arrives.
                callback?.onHideLoading()
                longImageView.setImage(ImageSource.bitmap(resource))
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onHideLoading()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded at 180 x 180 px and cropped to fill the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells use 200 x 200 px, also centre-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
