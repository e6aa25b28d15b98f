// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The media "device" a player view drives. Nothing is decoded or rendered: it keeps the state a
 * media player would have (prepared, playing, position, speed, surface) and reports to its
 * listener on the main looper. prepare() posts onPrepared (or onError(1, 0) for an empty URL);
 * seekTo() posts onSeekComplete. The position advances with SystemClock.uptimeMillis times the
 * speed while playing. The duration is not known (0), so the device never completes by itself:
 * completion and errors reach the view through its onAutoCompletion() / onError(what, extra).
 * Listeners are held weakly, so a finished screen's views are not kept.
 */
public class GSYVideoBaseManager {
    /** Error code reported when a source cannot be opened (here: empty URL). */
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private WeakReference<GSYMediaPlayerListener> mListener;
    private WeakReference<GSYMediaPlayerListener> mLastListener;

    protected Surface mDisplay;
    protected float mSpeed = 1f;
    protected boolean mPrepared;
    protected boolean mPlaying;
    protected long mPositionMs;
    protected long mPlayingSince;
    /** Bumped by every prepare and release; posted reports of an older source are dropped. */
    protected int mGeneration;

    /** The listener now being served (the player view on screen), or null. */
    public GSYMediaPlayerListener listener() {
        return mListener == null ? null : mListener.get();
    }

    /** The listener served before a fullscreen copy took over (the inline player), or null. */
    public GSYMediaPlayerListener lastListener() {
        return mLastListener == null ? null : mLastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        mLastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    /** Nothing here needs a context. */
    public void initContext(Context context) {
    }

    /**
     * Opens a source: drops the previous one and posts onPrepared to the listener on the main
     * looper. An empty or null URL posts onError(MEDIA_ERROR_UNKNOWN, 0) instead. Headers,
     * looping, cache and extension change nothing here.
     */
    public void prepare(final String url, Map<String, String> mapHeadData, boolean loop, float speed,
                        boolean cache, File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        mSpeed = speed > 0 ? speed : 1f;
        final int generation = mGeneration;
        post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) {
                    return;
                }
                GSYMediaPlayerListener listener = listener();
                if (url == null || url.isEmpty()) {
                    if (listener != null) {
                        listener.onError(MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                mPrepared = true;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    /** Starts or continues playback; only once prepared. */
    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        mPlaying = true;
        mPlayingSince = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPositionMs = getCurrentPosition();
        mPlaying = false;
    }

    /** Moves the position and posts onSeekComplete to the listener. */
    public void seekTo(long time) {
        if (!mPrepared) {
            return;
        }
        long duration = getDuration();
        long position = Math.max(0, time);
        if (duration > 0) {
            position = Math.min(position, duration);
        }
        mPositionMs = position;
        mPlayingSince = SystemClock.uptimeMillis();
        final int generation = mGeneration;
        post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) {
                    return;
                }
                GSYMediaPlayerListener listener = listener();
                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    /** Closes the source: not prepared, not playing, position 0; pending reports are dropped. */
    public void releaseMediaPlayer() {
        mGeneration++;
        mPrepared = false;
        mPlaying = false;
        mPositionMs = 0;
    }

    public void setDisplay(Surface surface) {
        mDisplay = surface;
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        if (speed <= 0) {
            return;
        }
        if (mPlaying) {
            mPositionMs = getCurrentPosition();
            mPlayingSince = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
    }

    public Surface getDisplay() {
        return mDisplay;
    }

    public long getCurrentPosition() {
        long position = mPositionMs;
        if (mPlaying) {
            position += (long) ((SystemClock.uptimeMillis() - mPlayingSince) * mSpeed);
        }
        long duration = getDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** 0: nothing is decoded, so the length of the source is not known. */
    public long getDuration() {
        return 0;
    }

    protected static void post(Runnable runnable) {
        // a new Handler per post: the main looper may be replaced between Robolectric tests
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
