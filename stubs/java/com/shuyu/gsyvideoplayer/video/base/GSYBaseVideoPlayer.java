// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

/**
 * Fullscreen for a player view. startWindowFullscreen builds a copy of the same class through its
 * (Context, Boolean) constructor with the fullscreen flag, adds it over the activity's content
 * (android.R.id.content, view id FULLSCREEN_ID), copies the play state to it and makes it the
 * manager's listener (the inline player becomes lastListener). Leaving (the copy's back or
 * fullscreen button, GSYVideoManager.backFromWindowFull) asks the inline player, through
 * onBackFullscreen, to take playback back in resolveNormalVideoShow.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    /** View id of the fullscreen copy in the activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mRotateWithSystem = true;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    /** Orientation helper of the fullscreen copy. */
    protected OrientationUtils mOrientationUtils;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int imageRes = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (imageRes != 0) {
            mFullscreenButton.setImageResource(imageRes);
        }
        if (mIfCurrentIsFullscreen) {
            OnClickListener back = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            };
            mBackButton.setOnClickListener(back);
            mFullscreenButton.setOnClickListener(back);
        } else {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
    }

    /** Image of the fullscreen button in the inline player; 0 keeps the layout's. */
    public int getEnlargeImageRes() {
        // In this stub, 0 leaves the layout's image in place, unlike the library, which falls back
        // to its own enlarge drawable when none was set.
        return 0;
    }

    /** Image of the fullscreen button in the fullscreen copy; 0 keeps the layout's. */
    public int getShrinkImageRes() {
        // In this stub, 0 leaves the layout's image in place, unlike the library, which falls back
        // to its own shrink drawable when none was set.
        return 0;
    }

    /**
     * Shows a fullscreen copy of this player over the activity and hands playback to it. actionBar
     * / statusBar: hide the activity's action bar / status bar meanwhile.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            activity = scanForActivity(getContext());
        }
        if (activity == null) {
            throw new IllegalStateException("startWindowFullscreen needs an Activity context");
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();

        GSYBaseVideoPlayer full;
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor =
                    getClass().getConstructor(Context.class, Boolean.class);
            full = constructor.newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException("a player needs a public (Context, Boolean) constructor for fullscreen", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mActionBar = actionBar;
        full.mStatusBar = statusBar;
        cloneParams(this, full);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        vp.addView(full, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (full instanceof GSYVideoPlayer) {
            full.mOrientationUtils = new OrientationUtils(activity, (GSYVideoPlayer) full);
            full.mOrientationUtils.setEnable(isRotateViewAuto() && !mLockLand);
        }

        GSYVideoBaseManager manager = getGSYVideoManager();
        manager.setLastListener(this);
        manager.setListener(full);
        full.addTextureView();
        full.setStateAndUi(full.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(callbackUrl(), mTitle, full);
        }
        return full;
    }

    /**
     * On the fullscreen copy: leave fullscreen. The inline player (the manager's lastListener)
     * takes playback back through onBackFullscreen; without one the copy is only removed.
     */
    public void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.releaseListener();
        }
        GSYVideoBaseManager manager = getGSYVideoManager();
        GSYMediaPlayerListener inline = manager.lastListener();
        if (inline != null && inline != this) {
            inline.onBackFullscreen();
        } else {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            showSupportActionBar(scanForActivity(getContext()), mActionBar, mStatusBar);
        }
    }

    /** On the inline player: the fullscreen copy is closing. */
    @Override
    public void onBackFullscreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF instanceof GSYVideoPlayer) {
            resolveNormalVideoShow(oldF, vp, (GSYVideoPlayer) oldF);
        }
    }

    /**
     * Removes the fullscreen copy oldF from vp and takes its play state back: this player becomes
     * the manager's listener again and shows the state.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() instanceof ViewGroup) {
            ((ViewGroup) oldF.getParent()).removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
            cloneParams(gsyVideoPlayer, this);
        }
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (manager.listener() == null || manager.listener() == gsyVideoPlayer) {
            manager.setListener(this);
        }
        manager.setLastListener(null);
        mIfCurrentIsFullscreen = false;
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            addTextureView();
        }
        setStateAndUi(mCurrentState);
        showSupportActionBar(scanForActivity(getContext()), mActionBar, mStatusBar);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(callbackUrl(), mTitle, this);
        }
    }

    /** Copies source and play state (not the callbacks) from one player to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mOverrideExtension = from.mOverrideExtension;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mSoundTouch = from.mSoundTouch;
        to.mHadPlay = from.mHadPlay;
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mHideKey = from.mHideKey;
        to.mShowVKey = from.mShowVKey;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mSeekRatio = from.mSeekRatio;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mRotateWithSystem = from.mRotateWithSystem;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    private static void showSupportActionBar(Activity activity, boolean actionBar, boolean statusBar) {
        if (activity == null) {
            return;
        }
        if (statusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
    }

    /** The fullscreen copy shown in this player's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View full = content.findViewById(FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /**
     * For the activity's onConfigurationChanged: landscape enters fullscreen, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils, boolean hideActionBar,
                                       boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen() && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (getFullWindowPlayer() != null) {
                GSYVideoManager.backFromWindowFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(isRotateViewAuto());
            }
        }
    }

    private static Activity scanForActivity(Context context) {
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

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }
}
