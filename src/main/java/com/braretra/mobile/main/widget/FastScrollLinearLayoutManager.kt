/*
 * Replaces the layout manager's smooth scroll with a LinearSmoothScroller whose speed is a
 * constant given at construction and does not depend on screen density. Everything else is plain
 * LinearLayoutManager behaviour, and the layout is never reversed.
 */
package com.braretra.mobile.main.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smoothScrollToPosition runs at millisPerPixel ms a pixel (a fast
 * scroll back to the top).
 */
class FastScrollLinearLayoutManager(orientation: Int, context: Context?, private val millisPerPixel: Float) :
    LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // The value is milliseconds per pixel, and displayMetrics is ignored. With 0.05, a
            // 2000 px distance takes about 100 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = millisPerPixel
        }
        // The scroller finds the target view itself. startSmoothScroll stops any smooth scroll
        // that is already running.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
