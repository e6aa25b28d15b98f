/*
 * When run, builds the player's gesture detector on the application context and stores it in the
 * video's gestureDetector field; double tap and long press just defer to the default handlers.
 */
package com.braretra.mobile.home.video.view

import android.view.GestureDetector
import android.view.MotionEvent

class GestureDetectorSetup(private val video: LandLayoutVideo) : Runnable {
    override fun run() {
        val context = video.context
        val appContext = context.applicationContext
        val lis: GestureDetector.OnGestureListener =
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return super.onDoubleTap(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // Toggles the controls only when no seek, volume or brightness drag is active,
                    // so ending a drag doesn't also flip the UI.
                    if (!video.mChangePosition && !video.mChangeVolume && !video.mBrightness) {
                        video.onClickUiToggle(e)
                    }
                    return super.onSingleTapConfirmed(e)
                }

                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                }
            }
        video.gestureDetector = GestureDetector(appContext, lis)
    }
}
