// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The standard player. The subclass gives the layout (getLayoutId()), what each state shows (the
 * changeUiTo* methods) and the seek / volume / brightness dialogs, built from the get*LayoutId /
 * get*Id values, the ids being looked up by name in the app's resources. This class holds the
 * clear states the subclass leaves to it (playing clear, pause clear, hide all) and those ids.
 *
 * Its constructors call init(context), which inflates getLayoutId() and binds the standard views.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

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

    // ---------------------------------------------------------------- state → UI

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
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    /** Shows the paused frame; nothing is rendered here, so there is nothing to show. */
    protected void updatePauseCover() {
    }

    // ---------------------------------------------------------------- dialogs

    /** Layout of the seek dialog. */
    protected abstract int getProgressDialogLayoutId();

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

    /** Layout of the volume dialog. */
    protected abstract int getVolumeLayoutId();

    /** In the volume dialog layout: the progress bar (id "volume_progressbar"). */
    protected int getVolumeProgressId() {
        return idByName("volume_progressbar");
    }

    /** Layout of the brightness dialog. */
    protected abstract int getBrightnessLayoutId();

    /**
     * getIdentifier gives 0 when the app has no id of that name, so these ids depend on the app's
     * layouts, unlike the library, which takes them from its own resources.
     */
    private int idByName(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
