package com.braretra.mobile.home.video.listener

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * The player's callback with every event empty (GSYSampleCallBack), under the name the video
 * screens extend: a subclass overrides only the events it needs, as FullscreenResumeListener does
 * with onClickResumeFullscreen.
 */
open class SampleListener : GSYSampleCallBack()
