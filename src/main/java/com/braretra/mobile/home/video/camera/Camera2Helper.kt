/*
 * Runs a camera preview into a TextureView on its own HandlerThread. startBackgroundThread creates
 * the thread and handler, then openCamera picks a camera and opens it with callbacks on that
 * handler. The preview starts from onOpened if the view's surface is ready, or else from the
 * surface listener once the surface appears. A one-permit semaphore is taken when the open is
 * requested and given back by its callback. stopBackgroundThread takes that permit before closing,
 * so a close waits out a pending open.
 */
package com.braretra.mobile.home.video.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.TextureView
import com.braretra.mobile.commond.showShotrToast
import java.util.concurrent.Semaphore

/**
 * The front-camera preview beside the video in exercise mode ("看自己"). LandLayoutVideo makes
 * textureView visible, then calls startBackgroundThread; it calls stopBackgroundThread when the
 * preview is closed, the video pauses or the player is left. The caller has checked the CAMERA
 * permission first.
 */
class Camera2Helper(private val activity: Activity, private val textureView: TextureView) {

    /** True while a camera is open for the preview. */
    var isOpen = false
        private set

    /**
     * Non-null only between start and stop; every camera and session callback runs on this thread
     * through backgroundHandler.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    /**
     * One permit, taken when an open is requested and released by the open's callback, so closing
     * cannot interleave with opening.
     */
    private val cameraOpenCloseLock = Semaphore(1)

    /**
     * Starts the camera thread and opens the camera on it. A second call while the thread runs
     * does nothing, so toggling the preview twice in a row opens once. With no camera on the
     * device it reports "摄像头不可用" with the same short toast the player uses for its notices.
     */
    fun startBackgroundThread() {
        if (backgroundThread != null) return
        val thread = HandlerThread("CameraBackground")
        thread.start()
        backgroundThread = thread
        // The handler must exist before openCamera, which passes it to the camera and later to the
        // capture session.
        backgroundHandler = Handler(thread.looper)
        if (!openCamera()) {
            activity.showShotrToast(NOT_AVAILABLE)
        }
    }

    /**
     * Closes the preview and the camera and stops the thread. Safe to call when nothing was
     * started: the back button and onVideoPause call it whenever the preview is marked open.
     */
    fun stopBackgroundThread() {
        isOpen = false
        // Blocks while an open is still pending until its callback gives the permit back, so a
        // just-opened device is stored and then closed here.
        cameraOpenCloseLock.acquireUninterruptibly()
        // The session is closed before the device it was created from.
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        cameraOpenCloseLock.release()
        val thread = backgroundThread ?: return
        // join waits for the thread to end, so the fields below are cleared only after it has
        // stopped.
        thread.quitSafely()
        try {
            thread.join()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag for the caller; the thread fields are still cleared
            // afterwards.
            Thread.currentThread().interrupt()
        }
        backgroundThread = null
        backgroundHandler = null
    }

    /** Opens the front camera (the user watches themself), else the first one; false if none. */
    @SuppressLint("MissingPermission")
    private fun openCamera(): Boolean {
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = manager.cameraIdList
        // For example, ids "0" and "1" with "1" facing front give "1". A device with only a back
        // camera gives its first id. An empty list returns false before the lock is taken.
        val id = ids.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
        } ?: ids.firstOrNull() ?: return false
        cameraOpenCloseLock.acquireUninterruptibly()
        try {
        manager.openCamera(id, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                cameraDevice = camera
                isOpen = true
                try {
                    // If the surface is not ready yet, the listener set below starts the preview
                    // later. The permit is released even if setting up the preview throws.
                    if (textureView.isAvailable) startPreview(camera, textureView.surfaceTexture!!)
                } finally {
                    cameraOpenCloseLock.release()
                }
            }

            override fun onDisconnected(camera: CameraDevice) {
                camera.close()
                isOpen = false
                cameraOpenCloseLock.release()
            }

            override fun onError(camera: CameraDevice, error: Int) {
                camera.close()
                isOpen = false
                cameraOpenCloseLock.release()
            }
        }, backgroundHandler)
        } catch (e: Exception) {
            // If openCamera throws, no callback will run to release the permit, so it is released
            // here before rethrowing.
            cameraOpenCloseLock.release()
            throw e
        }
        // The view's surface may come after the camera: the preview starts then.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Reads cameraDevice, so nothing starts while the camera is still opening;
                // onOpened handles that order instead.
                cameraDevice?.let { startPreview(it, surface) }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            // Returning true lets the TextureView release the surface texture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        return true
    }

    /** Repeats a preview request into textureView's surface. */
    private fun startPreview(camera: CameraDevice, texture: SurfaceTexture) {
        val surface = Surface(texture)
        // The request targets only this surface, and the session below is created with that same
        // single surface, as every request target must be.
        val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }.build()
        camera.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                // Stored so stopBackgroundThread can close it; a failed configuration leaves no
                // session and no preview.
                captureSession = session
                session.setRepeatingRequest(request, null, backgroundHandler)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }, backgroundHandler)
    }

    companion object {
        const val NOT_AVAILABLE = "摄像头不可用"
    }
}
