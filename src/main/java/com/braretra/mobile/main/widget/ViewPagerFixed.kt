/*
 * Wraps both touch entry points of ViewPager in the same guard. A multi-touch sequence that makes
 * the pager's pointer lookup fail then ends that one event instead of crashing.
 */
package com.braretra.mobile.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores the "pointerIndex out of range" error a zoomable child's multi-touch can
 * raise.
 */
class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Not intercepting leaves the event with the child that was already receiving it.
            false
        }
    }
}
