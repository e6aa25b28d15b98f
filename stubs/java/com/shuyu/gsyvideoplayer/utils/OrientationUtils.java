// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * Turns the activity between portrait and landscape for a player. There is no sensor listening
 * here: "enabled" only records whether orientation may follow the device; turns happen on
 * resolveByClick() / backToProtVideo(), through Activity.setRequestedOrientation.
 */
public class OrientationUtils {
    private final WeakReference<Activity> mActivity;
    private boolean mEnable = true;
    private boolean mLand;
    private boolean mReleased;

    /**
     * The player argument is ignored in this stub, unlike the library's OrientationUtils, which
     * keeps the player.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer gsyVideoPlayer) {
        mActivity = new WeakReference<>(activity);
    }

    /** Landscape when portrait, portrait when landscape. */
    public void resolveByClick() {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        mLand = !mLand;
        activity.setRequestedOrientation(mLand
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait if landscape; returns the delay (ms) a caller may wait for the turn. */
    public int backToProtVideo() {
        if (!mLand) {
            return 0;
        }
        mLand = false;
        Activity activity = mActivity.get();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 500;
    }

    public void setEnable(boolean enable) {
        mEnable = enable && !mReleased;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /** Stops following the device for good. */
    public void releaseListener() {
        mReleased = true;
        mEnable = false;
    }
}
