package com.braretra.mobile.home.video.camera

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.view.TextureView
import com.braretra.mobile.commond.showShotrToast

/**
 * The front-camera preview beside the video in exercise mode ("看自己"). LandLayoutVideo makes
 * textureView visible, then calls startBackgroundThread; it calls stopBackgroundThread when the
 * preview is closed, the video pauses or the player is left.
 *
 * This build has no camera device: starting opens nothing and reports "摄像头不可用" with the same
 * short toast the player uses for its other notices, so textureView stays empty. The background
 * thread is still started and stopped, so the calls pair up as they would with a camera.
 */
class Camera2Helper(private val activity: Activity, private val textureView: TextureView) {

    /** True while a camera is open and previewing into textureView; never true in this build. */
    var isOpen = false
        private set

    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /**
     * Starts the camera thread and opens the camera on it. A second call while the thread runs
     * does nothing, so toggling the preview twice in a row opens once.
     */
    fun startBackgroundThread() {
        if (backgroundThread != null) return
        val thread = HandlerThread("CameraBackground")
        thread.start()
        backgroundThread = thread
        backgroundHandler = Handler(thread.looper)
        isOpen = openCamera()
        if (!isOpen) {
            activity.showShotrToast(NOT_AVAILABLE)
        }
    }

    /**
     * Closes the camera and stops its thread. Safe to call when nothing was started: the back
     * button and onVideoPause call it whenever the preview is marked open.
     */
    fun stopBackgroundThread() {
        isOpen = false
        val thread = backgroundThread ?: return
        thread.quitSafely()
        try {
            thread.join()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        backgroundThread = null
        backgroundHandler = null
    }

    /** No camera is reachable here, so opening always fails and nothing draws into textureView. */
    private fun openCamera(): Boolean = false

    companion object {
        const val NOT_AVAILABLE = "摄像头不可用"
    }
}
