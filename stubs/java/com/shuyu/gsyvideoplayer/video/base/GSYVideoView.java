// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Playback core of a player view: a FrameLayout that inflates getLayoutId(), keeps the play state
 * and drives the manager (GSYVideoManager.instance()), whose listener it is while it plays.
 *
 * States: setUp → NORMAL; startPlayLogic → PREPAREING, then (onPrepared, posted by the manager on
 * the main looper) PLAYING; onVideoPause → PAUSE; onVideoResume → PLAYING; onAutoCompletion →
 * AUTO_COMPLETE; onError → ERROR; onCompletion (another view took the manager, or release) →
 * NORMAL. Each change goes through setStateAndUi, which shows the matching changeUiTo* state.
 *
 * init(Context) is called by StandardGSYVideoPlayer's constructors, after all field initializers
 * of the stand-in ran, with mIfCurrentIsFullscreen already set.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** onInfo codes the stand-in understands: buffering starts / ends. */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    protected int mCurrentState = -1;
    /** State before buffering started, restored when it ends. */
    protected int mBackUpPlayingBufferState = -1;
    protected boolean mIfCurrentIsFullscreen;
    /** True once a source reached playing. */
    protected boolean mHadPlay;
    protected boolean mCache;
    protected boolean mLooping;
    protected float mSpeed = 1f;
    protected boolean mSoundTouch;
    /** Pause asked for while preparing: the video pauses as soon as it is prepared. */
    protected boolean mPauseBeforePrepared;
    /** Position saved at pause, used by onVideoResume(true). */
    protected long mCurrentPosition;
    /** The URL played (public: the app's helper classes read it). */
    public String mUrl;
    /** The URL given to setUp, reported to callbacks. */
    protected String mOriginUrl;
    /** The title given to setUp (public: the app's helper classes read it). */
    public String mTitle;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected String mOverrideExtension;
    protected VideoAllCallBack mVideoAllCallBack;
    /** Holds the render view (id "surface_container" in the layout). */
    protected ViewGroup mTextureViewContainer;
    /** The render view, added to mTextureViewContainer when a source is prepared. */
    protected TextureView mTextureView;
    /** The surface of the render view once available (public: the app's helpers pass it on). */
    public Surface mSurface;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Unlike the library, whose constructors call init(context) themselves, none of this stub's
     * constructors call init.
     */
    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates getLayoutId() into this view and finds the render container. */
    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mTextureViewContainer = findStandardView("surface_container", ViewGroup.class);
        if (mTextureViewContainer == null) {
            FrameLayout container = new FrameLayout(context);
            addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mTextureViewContainer = container;
        }
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The layout inflated by init. */
    public abstract int getLayoutId();

    /** Sets mCurrentState and shows the matching UI. */
    protected abstract void setStateAndUi(int state);

    /**
     * Finds a view of the inflated layout by its id name (looked up at runtime, so the stand-in
     * needs no R class). Null when the layout has no such id or the view is of another type.
     */
    protected <T extends View> T findStandardView(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View view = findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    // ---------------------------------------------------------------- set up and play

    /** Sets the source; the state goes back to NORMAL. Returns true. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mHadPlay = false;
        mPauseBeforePrepared = false;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares mUrl on the manager; the state becomes PREPAREING, then PLAYING when prepared. */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        GSYMediaPlayerListener old = manager.listener();
        if (old != null && old != this) {
            // the view that played before goes back to normal
            old.onCompletion();
        }
        manager.setListener(this);
        mPauseBeforePrepared = false;
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(callbackUrl(), mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        addTextureView();
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
    }

    /** Pauses playback (PLAYING or buffering → PAUSE). A pause while preparing waits for onPrepared. */
    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoBaseManager manager = getGSYVideoManager();
            mCurrentPosition = manager.getCurrentPosition();
            manager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes a paused video (PAUSE → PLAYING); seek goes back to the position saved at pause. */
    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoBaseManager manager = getGSYVideoManager();
            if (seek && mCurrentPosition > 0) {
                manager.seekTo(mCurrentPosition);
            }
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and closes the source if this view plays it; the state goes back to NORMAL. */
    public void release() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (manager.listener() == this || manager.lastListener() == this) {
            manager.setListener(null);
            manager.setLastListener(null);
            manager.releaseMediaPlayer();
        }
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        mSoundTouch = soundTouch;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setSpeedPlaying(speed, soundTouch);
        }
    }

    public void setCacheWithPlay(boolean cacheWithPlay) {
        mCache = cacheWithPlay;
    }

    // ---------------------------------------------------------------- manager reports

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        getGSYVideoManager().start();
        getGSYVideoManager().setSpeedPlaying(mSpeed, mSoundTouch);
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onPrepared");
            mVideoAllCallBack.onPrepared(callbackUrl(), mTitle, this);
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            onVideoPause();
        }
    }

    /** The source played to its end: AUTO_COMPLETE. */
    @Override
    public void onAutoCompletion() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().pause();
        }
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(callbackUrl(), mTitle, this);
        }
    }

    /** Playback of this view ended because another view took the manager: back to NORMAL. */
    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onComplete");
            mVideoAllCallBack.onComplete(callbackUrl(), mTitle, this);
        }
    }

    /**
     * The buffering percent is dropped in this stub, so the bars' secondary progress is never
     * filled while a source loads. The library's control view overrides this method and passes the
     * percent to the progress bars.
     */
    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
        Debuger.printfLog("onSeekComplete");
    }

    /** The source failed: ERROR, and the manager closes it. */
    @Override
    public void onError(int what, int extra) {
        Debuger.printfLog("onError " + what + " " + extra);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(callbackUrl(), mTitle, this);
        }
    }

    /**
     * Only the two buffering codes are handled in this stub. The library's view also reacts to
     * other info codes, for example rotating the render view when the video reports a rotation
     * change.
     */
    @Override
    public void onInfo(int what, int extra) {
        if (what == MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mBackUpPlayingBufferState = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START && mBackUpPlayingBufferState != -1) {
                setStateAndUi(mBackUpPlayingBufferState);
                mBackUpPlayingBufferState = -1;
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    // ---------------------------------------------------------------- render view

    /** Puts a fresh render view into mTextureViewContainer (replacing this view's previous one). */
    protected void addTextureView() {
        removeTextureView();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                onSurfaceAvailable(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                onSurfaceSizeChanged(mSurface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return onSurfaceDestroyed(mSurface);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        mTextureView = textureView;
        mTextureViewContainer.addView(textureView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void removeTextureView() {
        if (mTextureView != null && mTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
    }

    public void onSurfaceAvailable(Surface surface) {
        mSurface = surface;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(surface);
        }
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        if (isCurrentMediaListener() && getGSYVideoManager().getDisplay() == surface) {
            getGSYVideoManager().setDisplay(null);
        }
        if (surface != null) {
            surface.release();
        }
        mSurface = null;
        return true;
    }

    // ---------------------------------------------------------------- accessors

    protected GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The position of the manager while this view plays or is paused, else 0. */
    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (isCurrentMediaListener()) {
                return getGSYVideoManager().getCurrentPosition();
            }
            return mCurrentPosition;
        }
        return 0;
    }

    public long getDuration() {
        return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** The activity this view lives in (or its plain context). */
    protected Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return getContext();
    }

    /** The URL passed to callbacks: never null, since the app's Kotlin callbacks take String. */
    protected String callbackUrl() {
        return mOriginUrl == null ? "" : mOriginUrl;
    }
}
