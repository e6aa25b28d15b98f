// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** The player's debug log. */
public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    /**
     * Logs every call in this stub, unlike the library's Debuger, which logs only after debugging
     * has been turned on.
     */
    public static void printfLog(String log) {
        Log.d(TAG, log == null ? "null" : log);
    }
}
