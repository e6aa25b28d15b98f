/*
 * Makes a smooth scroll stop with the target item flush against the start edge, top or left,
 * rather than scrolling the minimum distance.
 */
package com.braretra.mobile.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller: LinearSmoothScroller {
    constructor(context: Context) : super(context)

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
