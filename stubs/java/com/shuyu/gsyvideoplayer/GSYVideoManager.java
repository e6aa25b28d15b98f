// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The process-wide player manager (one media device shared by the inline player and its
 * fullscreen copy), plus temporary managers for switching sources.
 */
public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager sVideoManager;

    public static synchronized GSYVideoManager instance() {
        if (sVideoManager == null) {
            sVideoManager = new GSYVideoManager();
        }
        return sVideoManager;
    }

    /** A separate manager serving listener, e.g. to prepare another definition meanwhile. */
    public static synchronized GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        return manager;
    }

    /** Makes manager the one instance() returns. */
    public static synchronized void changeManager(GSYVideoManager manager) {
        sVideoManager = manager;
    }

    /**
     * Leaves the fullscreen copy shown in the activity of context, if there is one: playback goes
     * back to the inline player. Returns whether a fullscreen copy was closed.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return false;
        }
        View full = content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
