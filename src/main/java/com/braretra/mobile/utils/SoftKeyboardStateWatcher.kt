/*
 * Registers itself with the root view's tree observer when it is created. On every layout pass it
 * compares the visible window's bottom with the decor view's height. isSoftKeyboardOpened
 * remembers the last verdict, so listeners hear only transitions. Listeners are kept in a plain
 * list and called on the main thread, where layout passes run.
 */
package com.braretra.mobile.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a root view's visible height and tells listeners when the soft keyboard opens (the
 * visible area shrinks by more than a quarter of the screen) or closes.
 */
class SoftKeyboardStateWatcher(private val activityRootView: View, private val activity: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }

    private val listeners = ArrayList<SoftKeyboardStateListener>()
    private var isSoftKeyboardOpened = false

    init {
        // Watching begins at construction, before any listener is added.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        activityRootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = activity.window.decorView.height
        // Example: decor height 2000 and visible bottom 1200 give 800. That is above the 500
        // threshold, so the keyboard counts as open and 800 is passed on.
        val heightDiff = screenHeight - r.bottom
        if (!isSoftKeyboardOpened && heightDiff > screenHeight / 4) {
            isSoftKeyboardOpened = true
            // Iterating over a copy lets a listener add or remove listeners during the callback
            // without breaking the loop.
            listeners.toList().forEach { it.onSoftKeyboardOpened(heightDiff) }
        } else if (isSoftKeyboardOpened && heightDiff < screenHeight / 4) {
            isSoftKeyboardOpened = false
            listeners.toList().forEach { it.onSoftKeyboardClosed() }
        }
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }
}
