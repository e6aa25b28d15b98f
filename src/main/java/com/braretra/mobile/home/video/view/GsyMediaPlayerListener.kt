/*
 * Drives a switch to a second player held in mTmpManager while the current one keeps playing.
 * onPrepared starts the new player and seeks it to the current position. onSeekComplete then makes
 * it the global manager, hands over the old listeners and surface, and releases the old player.
 * onError clears isChanging and drops the new player, and the other callbacks do nothing.
 */
package com.braretra.mobile.home.video.view

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener

class GsyMediaPlayerListener(private val video: LandLayoutVideo) : GSYMediaPlayerListener {
    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onSeekComplete() {
        if (video.mTmpManager != null) {
            // Read before changeManager so it still refers to the outgoing manager, whose
            // listeners, display and player are handled below.
            val manager = GSYVideoManager.instance() as GSYVideoBaseManager
            //清空并且切换，关闭老的
            GSYVideoManager.changeManager(video.mTmpManager)
            video.mTmpManager!!.setLastListener(manager.lastListener())
            video.mTmpManager!!.setListener(manager.listener())
            manager.setDisplay(null)

            //切换播放surface，切换播放
            video.mTmpManager!!.setDisplay(video.mSurface)
            video.changeUiToPlayingClear()

            video.resolveChangedResult()

            manager.releaseMediaPlayer()
        }
    }

    override fun onError(what: Int, extra: Int) {
        video.isChanging = false
        if (video.mTmpManager != null) {
            video.mTmpManager!!.releaseMediaPlayer()
            video.mTmpManager = null
        }
    }

    override fun onAutoCompletion() {
    }

    override fun onCompletion() {

    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onBackFullscreen() {

    }

    override fun onVideoPause() {
    }

    override fun onVideoResume() {

    }

    override fun onVideoResume(seek: Boolean) {

    }

    override fun onVideoSizeChanged() {
    }

    override fun onPrepared() {
        if (video.mTmpManager != null) {
            video.mTmpManager!!.start()
            // When this seek completes, onSeekComplete finishes the switch.
            video.mTmpManager!!.seekTo(video.currentPositionWhenPlaying.toLong())
        }
    }
}
