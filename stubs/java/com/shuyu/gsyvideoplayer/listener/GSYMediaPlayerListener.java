// Stand-in for the GSYVideoPlayer library (not served by any registry), written from the app's calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What a player manager reports to the view (or other listener) it serves. The stand-in manager
 * ({@code GSYVideoBaseManager}) posts these on the main looper; the views implement it.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
