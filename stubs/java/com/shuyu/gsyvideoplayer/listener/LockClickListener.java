// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Told after the fullscreen lock button toggled the lock; lock is the new state. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
