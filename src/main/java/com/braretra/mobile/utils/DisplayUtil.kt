/*
 * Converts between dp and pixels using the context's display density, rounding by adding 0.5
 * before truncating. It also reports the display's size in pixels.
 */
package com.braretra.mobile.utils

import android.content.Context

/**
 * dp / px conversion and window size.
 */
object DisplayUtil {
    fun dp2px(context: Context, dp: Int): Int {
        // Example: 10 dp at density 2.75 is 27.5 + 0.5, truncated to 28 px. Adding 0.5 rounds this
        // way only for non-negative values.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Int): Int {
        // The inverse: 28 px at 2.75 is 10.18 + 0.5, truncated to 10 dp.
        return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getWindowsWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getWindowsHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
