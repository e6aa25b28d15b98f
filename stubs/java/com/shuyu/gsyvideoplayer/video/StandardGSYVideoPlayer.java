// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The standard player: what each state shows (the changeUiTo* methods) and the seek / volume /
 * brightness dialog hooks. It has no layout of its own (getLayoutId() is 0: a subclass gives
 * one) and no dialogs of its own (the show*Dialog hooks draw nothing: a subclass builds them
 * from the get*LayoutId / get*Id values, the ids being looked up by name in the app's resources).
 *
 * Its constructors call init(context), which inflates getLayoutId() and binds the standard views.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    // ---------------------------------------------------------------- state → UI

    /** Visibility of the seven controls, in the order top, bottom, start, loading, thumb, bottom progress, lock. */
    private void showWidgets(int top, int bottom, int start, int loading, int thumb, int bottomProgress, int lock) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, lock);
    }

    /** The lock button shows only in full screen when locking is wanted. */
    private int lockState() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void changeUiToNormal() {
        showWidgets(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        showWidgets(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showWidgets(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showWidgets(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showWidgets(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        showWidgets(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToClear() {
        showWidgets(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        changeUiToClear();
    }

    /** Hides the controls while playing; only the bottom progress bar stays. */
    @Override
    public void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        changeUiToClear();
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteClear() {
        changeUiToClear();
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        updateStartImage();
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    /** The start button's image for the state; the standard one keeps the layout's image. */
    @Override
    protected void updateStartImage() {
    }

    /** Shows the paused frame; nothing is rendered here, so there is nothing to show. */
    protected void updatePauseCover() {
    }

    // ---------------------------------------------------------------- dialogs

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
    }

    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    @Override
    protected void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
            mVolumeDialog = null;
        }
    }

    @Override
    protected void showBrightnessDialog(float percent) {
    }

    @Override
    protected void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
            mBrightnessDialog = null;
        }
    }

    /** Layout of the seek dialog; 0: none. */
    protected int getProgressDialogLayoutId() {
        return 0;
    }

    /** In the seek dialog layout: the progress bar (id "duration_progressbar"). */
    protected int getProgressDialogProgressId() {
        return idByName("duration_progressbar");
    }

    /** In the seek dialog layout: the seek time text (id "tv_current"). */
    protected int getProgressDialogCurrentDurationTextId() {
        return idByName("tv_current");
    }

    /** In the seek dialog layout: the total time text (id "tv_duration"). */
    protected int getProgressDialogAllDurationTextId() {
        return idByName("tv_duration");
    }

    /** In the seek dialog layout: the forward / backward icon (id "duration_image_tip"). */
    protected int getProgressDialogImageId() {
        return idByName("duration_image_tip");
    }

    /** Layout of the volume dialog; 0: none. */
    protected int getVolumeLayoutId() {
        return 0;
    }

    /** In the volume dialog layout: the progress bar (id "volume_progressbar"). */
    protected int getVolumeProgressId() {
        return idByName("volume_progressbar");
    }

    /** Layout of the brightness dialog; 0: none. */
    protected int getBrightnessLayoutId() {
        return 0;
    }

    private int idByName(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
