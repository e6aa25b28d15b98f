/*
 * Wraps android.util.Log under one fixed tag, with a global switch. Every method returns at once
 * when isOpenLog is false. Each one also skips logging when its message, or in the throwable-only
 * forms the throwable, is null.
 */
package com.braretra.mobile.utils

import android.util.Log

object LogUtil {
    /**
     * Starts true, so logging is on until isOpenLog(false) is called.
     */
    var isOpenLog = true

    /**
     * All output from this object goes under this single tag.
     */
    val TAG = "debugTag"

    /**
     * Takes the place of the property's setter; pass the build's debug flag to turn logging on or
     * off for the whole app.
     */
    fun isOpenLog(isDebug: Boolean) {
        isOpenLog = isDebug
    }

    fun d(content: String?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.d(TAG, content)
        }
    }

    /**
     * The message decides whether anything is logged; a null tr is passed straight to Log.d.
     */
    fun d(content: String?, tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.d(TAG, content, tr)
        }
    }

    fun e(content: String?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.e(TAG, content)
        }
    }

    fun e(content: String?, tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.e(TAG, content, tr)
        }
    }

    fun i(content: String?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.i(TAG, content)
        }
    }

    fun i(content: String?, tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.i(TAG, content, tr)
        }
    }

    fun v(content: String?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.v(TAG, content)
        }
    }

    fun v(content: String?, tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.v(TAG, content, tr)
        }
    }

    fun w(content: String?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.w(TAG, content)
        }
    }

    fun w(content: String?, tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.w(TAG, content, tr)
        }
    }

    /**
     * Logs the throwable alone, with no message text.
     */
    fun w(tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (tr != null) {
            Log.w(TAG, tr)
        }
    }

    /**
     * The wtf forms report a failure that should never happen through Log.wtf, with the same
     * switch and null checks.
     */
    fun wtf(content: String?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.wtf(TAG, content)
        }
    }

    fun wtf(content: String?, tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (content != null) {
            Log.wtf(TAG, content, tr)
        }
    }

    fun wtf(tr: Throwable?) {
        if (!isOpenLog) {
            return
        }
        if (tr != null) {
            Log.wtf(TAG, tr)
        }
    }
}
