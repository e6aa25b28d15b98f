/*
 * Glide hands the decoded bitmap to onResourceReady. A subclass supplies only setImageSize, which
 * runs first, and the shared ImageView then receives the bitmap. The activity is held only to test
 * its lifecycle when the bitmap is delivered.
 */
package com.braretra.mobile.main.search.tabfragment

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a loaded bitmap in imageView after the subclass has sized the view for it, so the
 * picture appears at its final size. setImageSize sets imageView's layout params from the
 * bitmap; setting the bitmap afterwards lays the view out again with them.
 *
 * A result that arrives after activity is finishing or destroyed is dropped.
 */
abstract class SimpleImageTarget(private val imageView: ImageView, private val activity: Activity) :
    SimpleTarget<Bitmap>() {

    /** Sizes imageView (its layout params) for bitmap. */
    abstract fun setImageSize(bitmap: Bitmap)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Without this check, a late callback for a closed screen would resize and fill a view
        // that is no longer shown.
        if (activity.isFinishing || activity.isDestroyed) return
        setImageSize(resource)
        imageView.setImageBitmap(resource)
    }
}
