/*
 * Reports whether the system's active network exists and is connected.
 */
package com.braretra.mobile.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state checks.
 */
object NetWorkUtils {
    fun isNetWorkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // No active network gives null, which counts as unavailable.
        return info != null && info.isConnected
    }
}
