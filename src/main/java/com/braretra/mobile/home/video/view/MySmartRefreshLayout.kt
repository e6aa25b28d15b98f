/*
 * A SmartRefreshLayout that keeps running totals of horizontal and vertical finger travel for each
 * gesture before normal dispatch. Once vertical travel exceeds horizontal, it asks its parent not
 * to intercept the rest of the gesture, so a horizontally scrolling ancestor does not take over a
 * vertical drag.
 */
package com.braretra.mobile.home.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MySmartRefreshLayout(context: Context, attrs: AttributeSet) : SmartRefreshLayout(context, attrs) {
    /**
     * The totals are reset on each ACTION_DOWN, and xLast/yLast hold the previous pointer
     * position.
     */
    private var xDistance = 0f
    private var yDistance = 0f
    private var xLast = 0f
    private var yLast = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = 0f
                xLast = ev.x
                yLast = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y
                // Absolute steps are summed, so a back-and-forth drag still adds up: y moves of +5
                // then -5 give yDistance 10.
                xDistance += Math.abs(curX - xLast)
                yDistance += Math.abs(curY - yLast)
                xLast = curX
                yLast = curY
                // Mostly vertical drag: keep the parent from intercepting the gesture
                if (yDistance > xDistance) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        // Every event is still passed on, whatever the totals are.
        return super.dispatchTouchEvent(ev)
    }
}
