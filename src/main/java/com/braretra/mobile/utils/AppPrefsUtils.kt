/*
 * Thin typed wrappers around a single private SharedPreferences file obtained from the application
 * instance. Writes are applied asynchronously, and reads fall back to empty or false.
 */
package com.braretra.mobile.utils

import android.content.Context
import android.content.SharedPreferences
import com.braretra.mobile.application.BaseApplication

/**
 * App-wide preferences (login state, user fields, switches) in one SharedPreferences file.
 */
object AppPrefsUtils {
    /**
     * Looked up on every access. BaseApplication.instance must be set by then, or the !! throws.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.instance!!.getSharedPreferences("braretra", Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        sp.edit().putString(key, value).apply()
    }

    // Never null: a missing key reads as "".
    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        // A missing key reads as false.
        return sp.getBoolean(key, false)
    }
}
