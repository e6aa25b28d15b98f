/*
 * Extends StandardGSYVideoPlayer with a definition switcher, slow playback, mirroring, and an
 * exercise mode that adds a camera preview and a workout timer. It also supplies its own gesture
 * dialogs and an end-of-play panel. The inline player and the fullscreen copy built in
 * startWindowFullscreen are separate instances. They share state through the last CurrentVideoInfo
 * row in LitePal and through AppPrefsUtils flags such as together_play, to_small_screen and
 * is_video_resume. Player callbacks drive the UI: onPrepared binds the controls through
 * setDefinitionText, the completion UI states build the end panel through onPlayEnd, and pause and
 * resume keep the timer and camera thread in step. Likes, collections and recommendations go
 * through ApiManager, and their results are broadcast on LiveEventBus.
 */
package com.braretra.mobile.home.video.view

import android.Manifest
import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Matrix
import android.media.AudioManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.braretra.mobile.R
import com.braretra.mobile.application.BaseApplication
import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.bean.CancleCollectionVideoReq
import com.braretra.mobile.bean.CollectionVideoReq
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.DefinitionBean
import com.braretra.mobile.bean.GetRecommendVideoReq
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.bean.RecommendVideoBean
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.Constans
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.home.video.camera.Camera2Helper
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.DefinitionDialogUtils
import com.braretra.mobile.utils.DisplayUtil
import com.braretra.mobile.utils.NetWorkUtils
import com.braretra.mobile.utils.QQLoginUtils
import com.braretra.mobile.utils.ShareUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import moe.codeest.enviews.ENDownloadView

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.litepal.LitePal

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class LandLayoutVideo : StandardGSYVideoPlayer {
    // Listener of the temporary manager used while switching definition: once the new URL is
    // prepared and at the same position, it takes over from the old manager.
    private val gsyMediaPlayerListener: GSYMediaPlayerListener = GsyMediaPlayerListener(this)

    /**
     * Set by setLinkScroll. When true and the player is not fullscreen, onInterceptTouchEvent asks
     * the direct parent not to intercept, so a scrolling container does not take gestures meant
     * for the player.
     */
    private var isLinkScroll = false
    private var definitionDialogUtils: DefinitionDialogUtils? = null
    /**
     * True from onChangeDefinition until resolveChangedResult. While it is true the definition
     * button ignores taps, so a second switch cannot start on top of a pending one.
     */
    internal var isChanging = false
    /**
     * Camera preview view from the layout, separate from the video surface mTextureView. init
     * hands it to Camera2Helper, the exercise toggle shows or hides it, and startWindowFullscreen
     * sets its width.
     */
    var textureView: TextureView? = null
    private var brightnessImage: android.widget.ImageView? = null
    private var volumeImage: android.widget.ImageView? = null
    private var brightnessprogress: android.widget.ProgressBar? = null
    var tv_SlowPlay: TextView? = null
    var tv_TogetherPlay: TextView? = null
    var surface_container: FrameLayout? = null
    var chronmeter: Chronometer? = null
    var tv_empty: TextView? = null
    var tv_Mirror: TextView? = null
    /**
     * 1 means the video is drawn mirrored and 0 means normal. resolveTransform reads it.
     * setDefinitionText and resolveNormalVideoShow load it from the stored isMirror flag, and
     * startWindowFullscreen copies it into the fullscreen instance.
     */
    var mTransformSize = 0
    /**
     * Whether the camera preview is slid open in exercise mode. The together button flips it, and
     * onVideoPause and onVideoResume check it before stopping or starting the camera thread.
     */
    var isOppen = false

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Adapter for the horizontal recommendation list on the fullscreen end panel. It is created in
     * init, attached in onPlayEnd and filled there by getRecommendVideo with up to ten items.
     */
    private lateinit var commentAdapter: BaseQuickAdapter<RecommendVideo, BaseViewHolder>

    /**
     * Runs the base init, then looks up the custom views by id. It builds the camera helper and
     * the definition dialog, and wires the back button, the preview touch handler and the
     * recommendation adapter. The context must be an Activity, or the casts here throw.
     */
    override fun init(context: Context) {
        super.init(context)
        progressLoading = findViewById<LinearLayout>(R.id.mProgress)
        rl_end = findViewById(R.id.rl_end)
        iv_back = findViewById<ImageView>(R.id.iv_back)
        textureView = findViewById(R.id.textureView)
        tv_definition = findViewById(R.id.tv_definition)
        chronmeter = findViewById(R.id.chronmeter)
        tv_SlowPlay = findViewById(R.id.tv_SlowPlay)
        tv_TogetherPlay = findViewById(R.id.tv_TogetherPlay)
        surface_container = findViewById(R.id.surface_container)
        tv_empty = findViewById(R.id.tv_empty)
        tv_Mirror = findViewById(R.id.tv_Mirror)
        mCamera2Helper = Camera2Helper(context as Activity, textureView!!)
        definitionDialogUtils = DefinitionDialogUtils(context)
        // Handles a picked definition. Picking the URL already playing only closes the dialog. Any
        // other URL is accepted only while playing or paused; in any other state the dialog stays
        // open and nothing changes. The label is updated before onChangeDefinition starts the
        // switch.
        definitionDialogUtils!!.init { videoUrl: String, definition: String ->
            if (videoUrl == mOriginUrl) {
                definitionDialogUtils!!.dismiss()
            } else {
                if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) return@init
                definitionDialogUtils!!.dismiss()
                tv_definition!!.text = definition
                onChangeDefinition(videoUrl, definition)
            }
            Unit
        }
        // Clearing is_show_volume_toast makes onPrepared run the zero-volume check again the next
        // time a video is prepared, before the activity is finished.
        iv_back.setOnClickListener {
            AppPrefsUtils.putBoolean("is_show_volume_toast", false)
            (context as Activity).finish()
        }
        // Feeds touches on the camera preview into the base gesture helpers (touchSurfaceDown,
        // touchSurfaceMove, touchSurfaceUp and the gesture detector), so swipes over the preview
        // drive the same seek, volume and brightness logic as the video surface. Returning false
        // at the end leaves the event unconsumed.
        textureView!!.setOnTouchListener(object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val id = v.id
                val x = event.x
                val y = event.y
                // While fullscreen is locked, a touch only toggles the controls and restarts their
                // hide timer. The event is consumed, so no gesture begins.
                if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
                    onClickUiToggle(event)
                    startDismissControlViewTimer()
                    return true
                }
                if (id == R.id.fullscreen) {
                    return false
                }
                if (id == R.id.textureView) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchSurfaceDown(x, y)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val deltaX = x - mDownX
                            val deltaY = y - mDownY
                            val absDeltaX = Math.abs(deltaX)
                            val absDeltaY = Math.abs(deltaY)
                            // A gesture kind is chosen from the absolute deltas only while none is
                            // active yet (no seek, volume or brightness in progress), and only
                            // when touch gestures are enabled for the current screen mode.
                            // touchSurfaceMove then applies whichever kind is active.
                            if ((mIfCurrentIsFullscreen && mIsTouchWigetFull
                                            || mIsTouchWiget && !mIfCurrentIsFullscreen)
                                    && !mChangePosition && !mChangeVolume && !mBrightness
                            ) {
                                touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
                            }
                            touchSurfaceMove(deltaX, deltaY, y)
                        }
                        MotionEvent.ACTION_UP -> {
                            startDismissControlViewTimer()
                            touchSurfaceUp()
                            startProgressTimer()
                            // When mHideKey and mShowVKey are both set, the up event is consumed
                            // here and never reaches the gesture detector.
                            if (mHideKey && mShowVKey) return true
                        }
                    }
                    gestureDetector.onTouchEvent(event)
                } else if (id == R.id.progress) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            cancelDismissControlViewTimer()
                            cancelProgressTimer()
                            // During a progress-bar drag, every ancestor up the chain is told not
                            // to intercept, so a scrolling parent cannot take over the drag. The
                            // up event releases them all and resets mBrightnessData to -1.
                            var vpdown: ViewParent? = getParent()
                            while (vpdown != null) {
                                vpdown.requestDisallowInterceptTouchEvent(true)
                                vpdown = vpdown.parent
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            startDismissControlViewTimer()
                            startProgressTimer()
                            var vpup: ViewParent? = getParent()
                            while (vpup != null) {
                                vpup.requestDisallowInterceptTouchEvent(false)
                                vpup = vpup.parent
                            }
                            mBrightnessData = -1f
                        }
                        MotionEvent.ACTION_MOVE -> {
                            cancelProgressTimer()
                            var vpdown: ViewParent? = parent
                            while (vpdown != null) {
                                vpdown.requestDisallowInterceptTouchEvent(true)
                                vpdown = vpdown.parent
                            }
                        }
                    }
                }
                return false
            }
        })
        // Binds each recommended video: the cover through Glide with the Constans.IMAGE_RECOMMEND
        // suffix on its URL, the title, the time, the play count with a collected marker, and a
        // status badge chosen by typeId.
        commentAdapter =
            object : RecommendVideoAdapter(this@LandLayoutVideo, context, R.layout.item_video_paly_recommmend) {
                override fun convert(helper: BaseViewHolder, item: RecommendVideo) {
                    // The base binds the cover's tap: play the item here.
                    super.convert(helper, item)
                    helper.setVisible(R.id.line, false)
                    Glide.with(context)
                        .load(item.pictureUrl + Constans.IMAGE_RECOMMEND)
                        .placeholder(R.mipmap.ic_video_normal)
                        .error(R.mipmap.ic_video_normal)
                        .into(helper.getView(R.id.iv_video_play))
                    helper.setText(R.id.tv_title, item.title)
                    helper.setText(R.id.tv_time, item.time)
                    // Collected items show the count followed by the marker, so 1200 plays becomes
                    // "1200|已收藏".
                    if (!item.isCollect) {
                        helper.setText(R.id.tv_video_look_time, item.showPlayNumber.toString())
                    } else {
                        helper.setText(
                            R.id.tv_video_look_time,
                            item.showPlayNumber.toString() + "|" + "已收藏"
                        )
                    }
                    // Only Constans.VIDEO_TGHG gets the 非高清 badge and its background. Every other
                    // type shows 一起练 with the sign background.
                    if (item.typeId == Constans.VIDEO_TGHG) {
                        helper.setBackgroundResource(
                            R.id.tv_video_states,
                            R.drawable.item_video_ishg
                        )
                        helper.setText(R.id.tv_video_states, "非高清")
                    } else {
                        helper.setBackgroundResource(
                            R.id.tv_video_states,
                            R.drawable.item_video_sign
                        )
                        helper.setText(R.id.tv_video_states, "一起练")
                    }
                }
            }
        // Posted to the view's message queue so it runs after attachment, replacing the
        // parent-given params with match-parent in both directions.
        post {
            val landLayoutVideo = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            layoutParams = landLayoutVideo
        }
        // The fullscreen copy binds its extra controls at once. The inline player waits for
        // onPrepared to do it.
        if (mIfCurrentIsFullscreen) {
            setDefinitionText()
        }
    }

    /**
     * Both completion paths free any temporary manager left from a definition switch, so a
     * prepared second stream is not kept after play ends.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        releaseTmpManager()
    }

    override fun onCompletion() {
        super.onCompletion()
        releaseTmpManager()
    }

    /**
     * Toggles the lock icon and flag. Locking also hides every widget and turns off orientation
     * following. Unlocking turns orientation back on only if isRotateViewAuto() allows it.
     */
    protected override fun lockTouchLogic() {
        if (mLockCurScreen) {
            mLockScreen!!.setImageResource(R.mipmap.unlock)
            mLockCurScreen = false
        } else {
            mLockScreen!!.setImageResource(R.mipmap.lock)
            mLockCurScreen = true
            hideAllWidget()
        }
        if (!mLockCurScreen) {
            if (mOrientationUtils != null) {
                mOrientationUtils!!.setEnable(isRotateViewAuto())
            }
        } else {
            if (mOrientationUtils != null) {
                mOrientationUtils!!.setEnable(false)
            }
        }
    }

    /**
     * Releases the temporary player prepared for a definition switch and clears the reference.
     * Nothing happens when no switch is pending.
     */
    fun releaseTmpManager() {
        if (mTmpManager != null) {
            mTmpManager!!.releaseMediaPlayer()
            mTmpManager = null
        }
    }

    /**
     * Updates the URL fields only while a temporary manager exists, so onChangeDefinition must
     * assign mTmpManager before calling this. Afterwards mOriginUrl and mUrl both hold the new
     * URL, and that mUrl is what gets prepared.
     */
    fun resolveChangeUrl(cacheWithPlay: Boolean, url: String) {
        if (mTmpManager != null) {
            mCache = cacheWithPlay
            mOriginUrl = url
            mUrl = mOriginUrl
        }
    }

    /**
     * Non-null only while a definition switch is in flight, from onChangeDefinition until
     * resolveChangedResult or releaseTmpManager clears it.
     */
    internal var mTmpManager: GSYVideoManager? = null
    internal lateinit var mCamera2Helper: Camera2Helper
    /**
     * Chooses the layout by the fullscreen flag. The fullscreen copy and the inline player
     * therefore inflate different view trees, and each findViewById in this class resolves against
     * the tree of its own instance.
     */
    override fun getLayoutId(): Int {
        return if (mIfCurrentIsFullscreen)
            R.layout.sample_video_land
        else
            R.layout.sample_video_normal
    }

    /**
     * Starts a definition switch while the current stream keeps playing. It hides the controls,
     * sets isChanging, prepares the new URL on a temporary manager tied to gsyMediaPlayerListener,
     * and shows the buffering UI. It also stores the choice on the last CurrentVideoInfo row: 高清
     * becomes SD, 超清 becomes HD, and anything else FD. setDefinitionText and
     * resolveNormalVideoShow then show the same label.
     */
    fun onChangeDefinition(videoUrl: String, definition: String) {
        cancelProgressTimer()
        hideAllWidget()
        if (mTitle != null && mTitleTextView != null) {
            mTitleTextView.text = mTitle
        }
        isChanging = true
        mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener)
        mTmpManager!!.initContext(context.applicationContext)
        resolveChangeUrl(mCache, videoUrl)
        // The temporary manager reuses the current headers, looping flag, speed, cache flag and
        // cache path, so only the URL differs from the stream already playing.
        mTmpManager!!.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null)
        changeUiToPlayingBufferingShow()
        // Throughout this class the last CurrentVideoInfo row counts as the current video. With an
        // empty table the stored definition is simply left unchanged.
        val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
        if (videoInfos != null && videoInfos.size > 0) {
            val videoInfo = videoInfos[videoInfos.size - 1]
            videoInfo.currentDefinition = when (definition) {
                "高清" -> "SD"
                "超清" -> "HD"
                else -> "FD"
            }
            videoInfo.save()
        }
    }

    /**
     * Shows the definition, slow and mirror buttons and binds them from the last stored row. With
     * an empty table the buttons become visible but get no listeners. onPrepared calls it after
     * every prepare, so the listeners are replaced each time.
     */
    fun setDefinitionText() {
        tv_definition!!.visibility = VISIBLE
        tv_SlowPlay!!.visibility = VISIBLE
        tv_Mirror!!.visibility = VISIBLE
        val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
        if (videoInfos != null && videoInfos.size > 0) {
            val videoInfo = videoInfos[videoInfos.size - 1]
            if (videoInfo.isSlowPlay) {
                tv_SlowPlay!!.background =
                    context.getDrawable(R.drawable.playback_speed_check)
            } else {
                tv_SlowPlay!!.background =
                    context.getDrawable(R.drawable.playback_speed_nor)
                // When slow play is off, speed is forced back to 1.0, so a speed set earlier does
                // not carry into this stream.
                setSpeedPlaying(1.0f, true)
            }
            // The exercise button appears only for videos with exerciseTogether equal to 1. In
            // fullscreen with together_play set, it starts in the 看自己 state with tv_empty shown;
            // otherwise it reads 一起练 and tv_empty is hidden.
            if (videoInfo.exerciseTogether == 1) {
                tv_TogetherPlay!!.visibility = VISIBLE
                if (mIfCurrentIsFullscreen && AppPrefsUtils.getBoolean("together_play")) {
                    tv_TogetherPlay!!.text = "看自己"
                    tv_empty!!.visibility = VISIBLE
                } else {
                    tv_TogetherPlay!!.text = "一起练"
                    tv_empty!!.visibility = GONE
                }
            } else {
                tv_TogetherPlay!!.visibility = GONE
                tv_empty!!.visibility = GONE
            }
            // Acts as a three-way button. Inline, it stores together_play, posts true on
            // video_to_fullscreen and turns off orientation following. In fullscreen showing 一起练,
            // it enters exercise mode in place and starts the timer. In fullscreen showing 看自己, it
            // opens or closes the camera preview.
            tv_TogetherPlay!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    buriedPoint("videoPlayer_exerciseModeButton_click", "锻炼模式点击-播放器", "click")
                    if (!mIfCurrentIsFullscreen) {
                        ActivityManager
                            .currentActivity()
                            .showShotrToast("进入锻炼模式")
                        AppPrefsUtils.putBoolean("together_play", true)
                        LiveEventBus.get<Boolean>("video_to_fullscreen").post(true)
                        if (mOrientationUtils != null) {
                            mOrientationUtils!!.setEnable(false)
                        }
                    } else {
                        if (tv_TogetherPlay!!.text == "一起练") {
                            ActivityManager
                                .currentActivity()
                                .showShotrToast("进入锻炼模式")
                            AppPrefsUtils.putBoolean("together_play", true)
                            LiveEventBus.get<Boolean>("video_to_fullscreen").post(false)
                            tv_empty!!.visibility = VISIBLE
                            chronmeter!!.visibility = VISIBLE
                            // Setting base to now makes the timer count from zero. It starts
                            // ticking here only if the video is playing; otherwise onVideoResume
                            // starts it later.
                            chronmeter!!.base = SystemClock.elapsedRealtime()
                            if (currentState == CURRENT_STATE_PLAYING) {
                                chronmeter!!.start()
                            }
                            tv_TogetherPlay!!.text = "看自己"
                            if (mOrientationUtils != null) {
                                mOrientationUtils!!.setEnable(false)
                            }
                        } else {
                            val activity = context as Activity
                            // Without the CAMERA permission it only posts to_getpermission and
                            // leaves isOppen unchanged, so the analytics call below reports the
                            // previous camera state.
                            if (ContextCompat.checkSelfPermission(
                                    activity, Manifest.permission.CAMERA
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                LiveEventBus.get<Boolean>("to_getpermission").post(true)
                            } else {
                                // The video container slides left by a quarter of the window width
                                // over 500 ms to make room for the preview. For example, a window
                                // 2340 px wide gives a 585 px shift. Closing animates from the
                                // same offset back to 0.
                                val width =
                                    DisplayUtil.getWindowsWidth(context as Activity) / 4.toFloat()
                                if (!isOppen) {
                                    textureView!!.visibility = VISIBLE
                                    ObjectAnimator.ofFloat(
                                        surface_container,
                                        "translationX",
                                        0F,
                                        -width
                                    ).setDuration(500).start()
                                    isOppen = true
                                    // Opening makes the preview visible before the camera thread
                                    // starts. Closing hides the preview and then stops the thread.
                                    mCamera2Helper.startBackgroundThread()
                                    tv_TogetherPlay!!.background =
                                        context.getDrawable(R.drawable.playback_speed_check)
                                } else {
                                    isOppen = false
                                    ObjectAnimator.ofFloat(
                                        surface_container,
                                        "translationX",
                                        -width,
                                        0F
                                    ).setDuration(500).start()
                                    textureView!!.visibility = GONE
                                    mCamera2Helper.stopBackgroundThread()
                                    tv_TogetherPlay!!.background =
                                        context.getDrawable(R.drawable.playback_speed_nor)
                                }
                            }
                            buriedPoint(
                                "videoPlayer_cameraShotButton_click",
                                "摄像头点击-播放器",
                                "click",
                                attParams = if (isOppen) "打开" else "关闭"
                            )
                        }
                    }
                }
            })
            // mTransformSize follows the stored isMirror flag. It takes effect when
            // resolveTransform runs, which happens on surface availability, on a size change, or
            // on a mirror tap.
            if (videoInfo.isMirror) {
                mTransformSize = 1
                tv_Mirror!!.background =
                    context.getDrawable(R.drawable.playback_speed_check)
            } else {
                mTransformSize = 0
                tv_Mirror!!.background =
                    context.getDrawable(R.drawable.playback_speed_nor)
            }
            // Ignored until playback has begun (mHadPlay). The tap reads a fresh last row, flips
            // mTransformSize and the button, and applies the transform at once. It then saves the
            // inverted flag, so the next bind and the other screen mode show the same state.
            tv_Mirror!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    buriedPoint("videoPlayer_mirrorButton_click", "镜面点击-播放器", "click")
                    if (!mHadPlay) return
                    val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
                    val videoInfo = videoInfos[videoInfos.size - 1]
                    if (videoInfo.isMirror) {
                        mTransformSize = 0
                        tv_Mirror!!.background =
                            context.getDrawable(R.drawable.playback_speed_nor)
                        ActivityManager
                            .currentActivity()
                            .showShotrToast("还原画面")
                    } else {
                        mTransformSize = 1
                        tv_Mirror!!.background =
                            context.getDrawable(R.drawable.playback_speed_check)
                        ActivityManager
                            .currentActivity()
                            .showShotrToast("镜像画面")
                    }
                    resolveTransform()
                    videoInfo.isMirror = !videoInfo.isMirror
                    videoInfo.save()
                }
            })
            // Switches between 1.0 and 0.6 speed based on the stored flag, then saves the inverted
            // flag. Unlike the mirror button, it has no mHadPlay guard.
            tv_SlowPlay!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    buriedPoint("videoPlayer_slowButton_click", "慢速点击-播放器", "click")
                    val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
                    val videoInfo = videoInfos[videoInfos.size - 1]
                    if (videoInfo.isSlowPlay) {
                        ActivityManager
                            .currentActivity()
                            .showShotrToast("正常速度播放")
                        tv_SlowPlay!!.background =
                            context.getDrawable(R.drawable.playback_speed_nor)
                        setSpeedPlaying(1f, true)
                    } else {
                        ActivityManager
                            .currentActivity()
                            .showShotrToast("慢速播放")
                        tv_SlowPlay!!.background =
                            context.getDrawable(R.drawable.playback_speed_check)
                        setSpeedPlaying(0.6f, true)
                    }
                    videoInfo.isSlowPlay = !videoInfo.isSlowPlay
                    videoInfo.save()
                }
            })
            // The label shows the definition chosen last (currentDefinition). The choices offered
            // below are built from the video's own definition field (videoDefinition).
            tv_definition!!.text = getDefinitionText(videoInfo.currentDefinition)
            // Ignored before playback and while a switch is pending. With videoDefinition HD, it
            // offers 超清, 高清 and 流畅 for videoUrl, videoSdUrl and videoFdUrl. With SD, it offers 高清
            // and 流畅. Anything else yields a single selected 流畅 entry. Each entry is marked
            // selected when its URL equals the URL now playing.
            tv_definition!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    buriedPoint("videoPlayer_HDButton_click", "清晰度点击-播放器", "click")
                    if (!mHadPlay) return
                    if (isChanging) return
                    val builders = mutableListOf<DefinitionBean>()
                    when (getDefinitionText(videoInfo.videoDefinition)) {
                        "超清" -> {
                            builders.add(
                                DefinitionBean(
                                    "超清",
                                    videoInfo.videoUrl == mOriginUrl,
                                    videoInfo.videoUrl
                                )
                            )
                            builders.add(
                                DefinitionBean(
                                    "高清",
                                    videoInfo.videoSdUrl == mOriginUrl,
                                    videoInfo.videoSdUrl
                                )
                            )
                            builders.add(
                                DefinitionBean(
                                    "流畅",
                                    videoInfo.videoFdUrl == mOriginUrl,
                                    videoInfo.videoFdUrl
                                )
                            )
                        }
                        "高清" -> {
                            builders.add(
                                DefinitionBean(
                                    "高清",
                                    videoInfo.videoUrl == mUrl,
                                    videoInfo.videoUrl
                                )
                            )
                            builders.add(
                                DefinitionBean(
                                    "流畅",
                                    videoInfo.videoFdUrl == mUrl,
                                    videoInfo.videoFdUrl
                                )
                            )
                        }
                        "流畅" -> {
                            builders.add(DefinitionBean("流畅", true, videoInfo.videoUrl))
                        }
                    }
                    // The controls are cleared before the dialog opens, so they stay hidden while
                    // it is up.
                    changeUiToPlayingClear()
                    definitionDialogUtils!!.toShow(mIfCurrentIsFullscreen, builders)
                }
            })
        }
    }

    /**
     * Inline, the title is hidden once the stream is prepared. The zero-volume check runs only
     * while is_show_volume_toast is false and then sets it, so it fires once until the back button
     * clears it. setDefinitionText then binds the controls for the new stream.
     */
    override fun onPrepared() {
        super.onPrepared()
        if (!mIfCurrentIsFullscreen) {
            mTitleTextView.visibility = INVISIBLE
        }
        if (!AppPrefsUtils.getBoolean("is_show_volume_toast")) {
            getVolume()
            AppPrefsUtils.putBoolean("is_show_volume_toast", true)
        }
        setDefinitionText()
    }

    /**
     * Reads the music stream volume and shows the warning toast only when it is exactly 0.
     */
    private fun getVolume() {
        val audioManager =
            (context as Activity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mVoice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (mVoice == 0) {
            (context as Activity).showToast("检测到你未开启音量,请调大音量")
        }
    }

    /**
     * Inverse of the mapping in onChangeDefinition: SD gives 高清, HD gives 超清, and FD or any other
     * code gives 流畅.
     */
    fun getDefinitionText(definition: String): String {
        return when (definition) {
            "SD" -> "高清"
            "HD" -> "超清"
            else -> "流畅"
        }
    }

    /**
     * Fullscreen uses the large play and pause icons, and the inline player uses the small ones.
     * In both cases only the playing state shows pause; every other state, including error, shows
     * play.
     */
    override fun updateStartImage() {
        if (mIfCurrentIsFullscreen) {
            val imageView = mStartButton as ImageView
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.video_pause)
            } else {
                imageView.setImageResource(R.mipmap.video_play)
            }
        } else {
            val imageView = mStartButton as ImageView
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.video_pause_small)
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.video_play_small)
            } else {
                imageView.setImageResource(R.mipmap.video_play_small)
            }
        }
    }

    /**
     * The back button is made visible every time playback starts through startPlayLogic, including
     * replays started from the end panel.
     */
    override fun startPlayLogic() {
        super.startPlayLogic()
        mBackButton.visibility = View.VISIBLE
    }

    /**
     * Applies only when link scrolling is on and the player is inline. It stops the direct parent
     * from intercepting this and later events, and still defers to the base for its own
     * interception result.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isLinkScroll) {
            if (!isIfCurrentIsFullscreen) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * Seek preview shown during horizontal swipes. The dialog is built once and reused until
     * dismissProgressDialog drops it. Its window is not focusable, not touch modal and not
     * touchable, so touches pass through to the player while it shows. It takes the player's own
     * width and height at build time.
     */
    override fun showProgressDialog(
            deltaX: Float,
            seekTime: String?,
            seekTimePosition: Int,
            totalTime: String,
            totalTimeDuration: Int
    ) {
        if (mProgressDialog == null) {
            val localView = LayoutInflater.from(activityContext).inflate(progressDialogLayoutId, null)
            if (localView.findViewById<View>(progressDialogProgressId) is ProgressBar) {
                mDialogProgressBar =
                        localView.findViewById<View>(progressDialogProgressId) as ProgressBar
                if (mDialogProgressBarDrawable != null) {
                    mDialogProgressBar.progressDrawable = mDialogProgressBarDrawable
                }
            }
            if (localView.findViewById<View>(progressDialogCurrentDurationTextId) is TextView) {
                mDialogSeekTime = localView.findViewById<View>(progressDialogCurrentDurationTextId) as TextView
            }
            if (localView.findViewById<View>(progressDialogAllDurationTextId) is TextView) {
                mDialogTotalTime = localView.findViewById<View>(progressDialogAllDurationTextId) as TextView
            }
            if (localView.findViewById<View>(progressDialogImageId) is ImageView) {
                mDialogIcon = localView.findViewById<View>(progressDialogImageId) as ImageView
            }
            mProgressDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mProgressDialog!!.setContentView(localView)
            mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mProgressDialog!!.window!!.setLayout(width, height)
            if (mDialogProgressNormalColor != -11 && mDialogTotalTime != null) {
                mDialogTotalTime.setTextColor(mDialogProgressNormalColor)
            }
            if (mDialogProgressHighLightColor != -11 && mDialogSeekTime != null) {

                mDialogSeekTime.setTextColor(mDialogProgressHighLightColor)
            }
            val params = mProgressDialog!!.window!!.attributes
            params.gravity = Gravity.TOP
            params.width = width
            params.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            params.x = location[0]
            // The vertical offset follows the player only in fullscreen. Inline, the dialog sits
            // at y 0 under TOP gravity.
            params.y = if (mIfCurrentIsFullscreen) location[1] else 0
            mProgressDialog!!.window!!.attributes = params
        }
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }
        if (mDialogSeekTime != null) {
            mDialogSeekTime.text = seekTime
        }
        if (mDialogTotalTime != null) {
            mDialogTotalTime.text = " / $totalTime"
        }
        if (totalTimeDuration > 0 && mDialogProgressBar != null)
            // Integer percentage for the bar: position 30000 of 120000 gives 25. The update is
            // skipped when the duration is 0 or the bar is absent.
            mDialogProgressBar.progress = seekTimePosition * 100 / totalTimeDuration
        // A positive deltaX means a forward swipe and shows the forward icon. Zero or negative
        // shows the backward icon.
        if (deltaX > 0) {
            if (mDialogIcon != null) {
                mDialogIcon.setBackgroundResource(R.mipmap.video_forward_icon)
            }
        } else {
            if (mDialogIcon != null) {
                mDialogIcon.setBackgroundResource(R.mipmap.video_backward_icon)
            }
        }
    }

    /**
     * Clearing the field makes the next show rebuild the dialog, so its size and position follow
     * the player's bounds at that time.
     */
    override fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }

    }

    /**
     * Icons for the fullscreen toggle in its enter and exit states.
     */
    override fun getEnlargeImageRes(): Int {
        return R.mipmap.video_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.custom_shrink
    }

    /**
     * Built once, with the same pass-through window flags as the seek dialog. It is anchored at
     * the player's top-left corner on screen and sized to the player.
     */
    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        if (mVolumeDialog == null) {
            val localView = LayoutInflater.from(activityContext).inflate(volumeLayoutId, null)
            if (localView.findViewById<View>(volumeProgressId) is ProgressBar) {
                mDialogVolumeProgressBar =
                        localView.findViewById<View>(volumeProgressId) as ProgressBar
                if (mVolumeProgressDrawable != null && mDialogVolumeProgressBar != null) {
                    mDialogVolumeProgressBar.progressDrawable = mVolumeProgressDrawable
                }
            }
            volumeImage = localView.findViewById(R.id.iv_volume)
            mVolumeDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mVolumeDialog!!.setContentView(localView)
            mVolumeDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mVolumeDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mVolumeDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mVolumeDialog!!.window!!.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val params = mVolumeDialog!!.window!!.attributes
            params.gravity = Gravity.START or Gravity.TOP
            params.width = width
            params.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            params.x = location[0]
            params.y = location[1]
            mVolumeDialog!!.window!!.attributes = params
        }
        if (!mVolumeDialog!!.isShowing) {
            mVolumeDialog!!.show()
        }
        if (volumeImage != null) {
            // Icon bands: 0 or below shows mute, 1 to 50 shows the normal icon, and above 50 shows
            // the max icon. For example, 50 is normal and 51 is max. The bar takes the percentage
            // as is.
            if (volumePercent > 0) {
                if (volumePercent > 50) {
                    volumeImage?.setImageResource(R.mipmap.ic_volume_max)
                } else {
                    volumeImage?.setImageResource(R.mipmap.ic_volume)
                }
            } else {
                volumeImage?.setImageResource(R.mipmap.ic_mute)
            }
        }
        if (mDialogVolumeProgressBar != null) {
            mDialogVolumeProgressBar.progress = volumePercent
        }



    }

    override fun dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog!!.dismiss()
            mVolumeDialog = null
        }
    }

    /**
     * percent arrives as a fraction. For example, 0.42 gives the low icon and progress 42, and
     * anything above 0.5 gives the high icon. The dialog hides the navigation bar on its own
     * window and anchors at the player's top end.
     */
    override fun showBrightnessDialog(percent: Float) {
        if (mBrightnessDialog == null) {
            val localView = LayoutInflater.from(activityContext).inflate(brightnessLayoutId, null)

            brightnessImage = localView.findViewById(R.id.video_brightness)
            brightnessprogress = localView.findViewById(R.id.brightness_progressbar)
            mBrightnessDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mBrightnessDialog!!.setContentView(localView)
            mBrightnessDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mBrightnessDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mBrightnessDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mBrightnessDialog!!.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            mBrightnessDialog!!.window!!.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val params = mBrightnessDialog!!.window!!.attributes
            params.gravity = Gravity.END or Gravity.TOP
            params.width = width
            params.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            params.x = location[0]
            params.y = location[1]
            mBrightnessDialog!!.window!!.attributes = params
        }
        if (!mBrightnessDialog!!.isShowing) {
            mBrightnessDialog!!.show()
        }
        if (brightnessImage != null) {
            if (100 * percent > 50) {
                brightnessImage!!.setImageResource(R.mipmap.ic_highbrightness)
            } else {
                brightnessImage!!.setImageResource(R.mipmap.ic_lowbrightness)
            }
        }
        brightnessprogress?.progress = (percent * 100).toInt()
    }

    override fun dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog!!.dismiss()
            mBrightnessDialog = null
        }
    }

    /**
     * Custom layouts for the three gesture dialogs. The show methods look inside them for
     * iv_volume, video_brightness and brightness_progressbar.
     */
    override fun getBrightnessLayoutId(): Int {
        return R.layout.video_brightness
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.video_progress_dialog
    }

    override fun getVolumeLayoutId(): Int {
        return R.layout.video_volume_dialog
    }

    /**
     * Runs when leaving fullscreen, before the base restores the inline player. It clears
     * together_play, sets and posts to_small_screen, and closes the fullscreen copy's gesture
     * dialogs. It then re-binds this inline instance's definition label, slow, mirror and exercise
     * buttons from the last stored row, since they may have changed while fullscreen.
     */
    override fun resolveNormalVideoShow(
            oldF: View,
            vp: ViewGroup,
            gsyVideoPlayer: GSYVideoPlayer
    ) {
        AppPrefsUtils.putBoolean("together_play", false)
        AppPrefsUtils.putBoolean("to_small_screen", true)
        LiveEventBus.get<Boolean>("to_small_screen").post(true)
        // The player being closed must be a LandLayoutVideo, or this cast throws.
        val goL = gsyVideoPlayer as LandLayoutVideo
        goL.dismissProgressDialog()
        goL.dismissVolumeDialog()
        goL.dismissBrightnessDialog()
        val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
        if (videoInfos != null && videoInfos.size > 0) {
            val videoInfo = videoInfos[videoInfos.size - 1]
            tv_definition!!.text = getDefinitionText(videoInfo.currentDefinition)
            if (videoInfo.isSlowPlay) {
                tv_SlowPlay!!.background =
                    context.getDrawable(R.drawable.playback_speed_check)
            } else {
                tv_SlowPlay!!.background =
                    context.getDrawable(R.drawable.playback_speed_nor)
            }
            if (videoInfo.isMirror) {
                mTransformSize = 1
                tv_Mirror!!.background =
                    context.getDrawable(R.drawable.playback_speed_check)
            } else {
                mTransformSize = 0
                tv_Mirror!!.background =
                    context.getDrawable(R.drawable.playback_speed_nor)
            }
            if (videoInfo.exerciseTogether == 1) {
                tv_TogetherPlay!!.visibility = VISIBLE
                tv_TogetherPlay!!.text = "一起练"
            } else {
                tv_TogetherPlay!!.visibility = GONE
            }
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    /**
     * The base returns a new fullscreen LandLayoutVideo. This method copies the mirror state into
     * it and sizes its camera preview. In exercise mode it also starts the timer and attaches a
     * callback that keeps the timer running across re-prepares. to_small_screen is cleared first.
     */
    override fun startWindowFullscreen(
        context: Context,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        AppPrefsUtils.putBoolean("to_small_screen", false)
        val goL =
            super.startWindowFullscreen(context, actionBar, statusBar) as LandLayoutVideo
        goL.mTransformSize = mTransformSize
        val layoutParams = goL.textureView!!.layoutParams
        // The preview width is half of the larger window side. For example, a 2340 by 1080 window
        // gives 1170 px.
        if (DisplayUtil.getWindowsWidth(context as Activity) / 2 > DisplayUtil.getWindowsHeight(
                context as Activity
            ) / 2
        ) {
            layoutParams.width = DisplayUtil.getWindowsWidth(context as Activity) / 2
        } else {
            layoutParams.width = DisplayUtil.getWindowsHeight(context as Activity) / 2
        }

        if (AppPrefsUtils.getBoolean("together_play")) {
            // A fresh copy has mRecordTime 0, so its timer starts from zero. It ticks right away
            // only if the copy is already playing.
            if (goL.mRecordTime == 0L
            ) {
                goL.chronmeter!!.visibility = VISIBLE
                goL.chronmeter!!.base = SystemClock.elapsedRealtime()
                if (goL.currentState == CURRENT_STATE_PLAYING) {
                    goL.chronmeter!!.start()
                }
            }
        }
        goL.setVideoAllCallBack(object : VideoAllCallBack {
            // On each prepare in exercise mode, a never-paused timer restarts from zero. Otherwise
            // the base moves forward by the time since the pause, so the paused span is not
            // counted. For example, base 1000, paused at 5000 and prepared at 8000 gives base
            // 4000, still showing 4 s.
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                if (AppPrefsUtils.getBoolean("together_play")) {
                    if (goL.mRecordTime == 0L) {
                        goL.chronmeter!!.base = SystemClock.elapsedRealtime()
                        goL.chronmeter!!.visibility = VISIBLE
                    } else {
                        goL.chronmeter!!.visibility = VISIBLE
                        goL.chronmeter!!.base =
                            goL.chronmeter!!.base + (SystemClock.elapsedRealtime() - goL.mRecordTime)
                        goL.chronmeter!!.start()
                    }
                }
            }

            // Only onStartPrepared does work. The remaining callbacks are empty but required by
            // the VideoAllCallBack interface.
            override fun onClickStartThumb(url: String?, vararg objects: Any?) {}

            override fun onClickBlank(url: String?, vararg objects: Any?) {}

            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {}

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {}

            override fun onClickStartError(url: String?, vararg objects: Any?) {}

            override fun onClickStop(url: String?, vararg objects: Any?) {}

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {}

            override fun onClickResume(url: String?, vararg objects: Any?) {}

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {}

            override fun onClickSeekbar(url: String?, vararg objects: Any?) {}

            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {}

            override fun onAutoComplete(url: String?, vararg objects: Any?) {}

            override fun onComplete(url: String?, vararg objects: Any?) {}

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {}

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {}
            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {

            }

            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {}

            override fun onTouchScreenSeekVideo(url: String?, vararg objects: Any?) {}

            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {}
            override fun onEnterThumb(url: String?, vararg objects: Any?) {}

        })
        // Its back button asks before leaving exercise mode, else leaves full screen.
        goL.backButton.setOnClickListener(BackClickListener(goL, context))
        // Requests a fresh layout of the video surface once playback has begun, then hands the
        // copy back to the base.
        goL.resolveTypeUI()
        return goL
    }

    /**
     * elapsedRealtime when the exercise timer last stopped, at a pause or at the end of play. 0
     * means it has not stopped, and the resume paths use it to shift the timer base.
     */
    var mRecordTime = 0L
    /**
     * Only fullscreen exercise mode reacts. The timer stops and the pause moment is recorded. The
     * camera thread is stopped when the preview is open, unless is_video_resume is set, in which
     * case it keeps running.
     */
    override fun onVideoPause() {
        super.onVideoPause()
        if (mIfCurrentIsFullscreen && AppPrefsUtils.getBoolean("together_play")) {
            chronmeter!!.stop()
            mRecordTime = SystemClock.elapsedRealtime()
            if (!AppPrefsUtils.getBoolean("is_video_resume") && isOppen) {
                mCamera2Helper.stopBackgroundThread()
            }
            resolveTypeUI()
        }
    }

    /**
     * In fullscreen exercise mode, the camera thread restarts when is_video_resume is set and the
     * preview is open. Unless play has ended, the timer continues: its base shifts by the paused
     * span, or restarts at zero if nothing was recorded. After the video has ended, it instead
     * reloads the video from the server. Inline, only that ended case does anything.
     */
    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        if (mIfCurrentIsFullscreen) {
            if (AppPrefsUtils.getBoolean("together_play")) {
                if (AppPrefsUtils.getBoolean("is_video_resume") && isOppen
                ) {
                    mCamera2Helper.startBackgroundThread()
                    resolveTypeUI()
                }
                if (currentState != CURRENT_STATE_AUTO_COMPLETE) {
                    if (mRecordTime != 0L) {
                        chronmeter!!.base =
                            chronmeter!!.base + (SystemClock.elapsedRealtime() - mRecordTime)
                    } else {
                        chronmeter!!.base = SystemClock.elapsedRealtime()
                    }
                    chronmeter!!.start()
                    resolveTypeUI()
                } else {
                    val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
                    val videoInfo = videoInfos[videoInfos.size - 1]
                    // Fetches fresh info for the last stored video and saves it as a new row,
                    // which then becomes the last row read everywhere else. An empty definition
                    // defaults to FD, and empty SD or FD URLs are stored as the text "null". The
                    // exercise end panel's like and collect icons follow the returned flags.
                    // Failures are ignored.
                    ApiManager.create(ServiceApi::class.java)!!
                        .getVideoInfo(videoInfo.videoId)
                        .convert()
                        .execute(object : ApiCallBack<VideoInfoBean>() {
                            override fun onSuccess(it: VideoInfoBean) {
                                val currentVideo = CurrentVideoInfo(
                                    it.id,
                                    it.pictureUrl,
                                    it.playNumber,
                                    it.praiseNumber,
                                    it.showPlayNumber,
                                    it.title,
                                    it.time,
                                    it.userId,
                                    it.type,
                                    it.praise,
                                    it.isCollect,
                                    it.videoUrl,
                                    it.exerciseTogether,
                                    it.uid,
                                    if (!TextUtils.isEmpty(it.videoDefinition)) it.videoDefinition!! else "FD",
                                    if (!TextUtils.isEmpty(it.videoDefinition)) it.videoDefinition!! else "FD",
                                    if (!TextUtils.isEmpty(it.videoSdUrl)) it.videoSdUrl!! else "null",
                                    if (!TextUtils.isEmpty(it.videoFdUrl)) it.videoFdUrl!! else "null"
                                )
                                currentVideo.save()
                                if (it.praise) {
                                    findViewById<TextView>(R.id.tv_video_praise_tg).setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        resources.getDrawable(R.mipmap.video_priase_sel, null),
                                        null,
                                        null
                                    )
                                } else {
                                    findViewById<TextView>(R.id.tv_video_praise_tg)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_praise_nor, null),
                                            null,
                                            null
                                        )
                                }
                                if (it.isCollect) {
                                    findViewById<TextView>(R.id.tv_video_collection_tg)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_collection_sel, null),
                                            null,
                                            null
                                        )
                                } else {
                                    findViewById<TextView>(R.id.tv_video_collection_tg)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_collection_nor, null),
                                            null,
                                            null
                                        )
                                }
                                resolveTypeUI()
                            }

                            override fun add(d: Disposable) {}

                            override fun onFail(msg: String) {
                            }

                            override fun onTokenInvalid() {}

                        })
                }
            } else {
                // Same refresh for the normal end panel. It updates tv_video_praise and
                // tv_video_collection instead of the _tg views.
                if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                    val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
                    val videoInfo = videoInfos[videoInfos.size - 1]
                    ApiManager.create(ServiceApi::class.java)!!
                        .getVideoInfo(videoInfo.videoId)
                        .convert()
                        .execute(object : ApiCallBack<VideoInfoBean>() {
                            override fun onSuccess(it: VideoInfoBean) {
                                val currentVideo = CurrentVideoInfo(
                                    it.id,
                                    it.pictureUrl,
                                    it.playNumber,
                                    it.praiseNumber,
                                    it.showPlayNumber,
                                    it.title,
                                    it.time,
                                    it.userId,
                                    it.type,
                                    it.praise,
                                    it.isCollect,
                                    it.videoUrl,
                                    it.exerciseTogether,
                                    it.uid,
                                    if (!TextUtils.isEmpty(it.videoDefinition)) it.videoDefinition!! else "FD",
                                    if (!TextUtils.isEmpty(it.videoDefinition)) it.videoDefinition!! else "FD",
                                    if (!TextUtils.isEmpty(it.videoSdUrl)) it.videoSdUrl!! else "null",
                                    if (!TextUtils.isEmpty(it.videoFdUrl)) it.videoFdUrl!! else "null"
                                )
                                currentVideo.save()
                                if (it.praise) {
                                    findViewById<TextView>(R.id.tv_video_praise)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_priase_sel, null),
                                            null,
                                            null
                                        )
                                } else {
                                    findViewById<TextView>(R.id.tv_video_praise)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_praise_nor, null),
                                            null,
                                            null
                                        )
                                }
                                if (it.isCollect) {
                                    findViewById<TextView>(R.id.tv_video_collection)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_collection_sel, null),
                                            null,
                                            null
                                        )
                                } else {
                                    findViewById<TextView>(R.id.tv_video_collection)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            resources.getDrawable(R.mipmap.video_collection_nor, null),
                                            null,
                                            null
                                        )
                                }
                                resolveTypeUI()
                            }

                            override fun add(d: Disposable) {}

                            override fun onFail(msg: String) {
                            }

                            override fun onTokenInvalid() {}
                        })
                }
            }
        }
    }

    /**
     * Does nothing before the first play. After that it only requests a new layout of the base
     * video surface, which pause, resume and fullscreen entry call to refresh it.
     */
    fun resolveTypeUI() {
        if (!mHadPlay) {
            return
        }
        if (mTextureView != null) {
            mTextureView.requestLayout()
        }
    }

    fun setLinkScroll(linkScroll: Boolean) {
        isLinkScroll = linkScroll
    }

    /**
     * Each changeUiTo method sets a fixed visibility for the top and bottom bars, start button,
     * thumbnail, bottom progress bar and lock button. mLoadingProgressBar is always kept
     * invisible, and progressLoading is the spinner that appears. The lock button shows only in
     * fullscreen with mNeedLockFull.
     */
    override fun changeUiToNormal() {
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        updateStartImage()

        // An ENDownloadView spinner is reset in states without loading. In loading states it is
        // started, and only from its state 0.
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * Preparing shows both bars and progressLoading, and hides the start button, thumbnail, bottom
     * progress and lock button.
     */
    override fun changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            val endownloadView = mLoadingProgressBar as ENDownloadView
            if (endownloadView.currentState == 0)
                endownloadView.start()
        }
    }

    override fun changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
    }

    /**
     * Same visibility as the playing state, plus updatePauseCover.
     */
    override fun changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
        updatePauseCover()
    }

    /**
     * onChangeDefinition also calls this, so a definition switch looks the same as ordinary
     * buffering.
     */
    override fun changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            val endownloadView = mLoadingProgressBar as ENDownloadView
            if (endownloadView.currentState == 0)
                endownloadView.start()
        }
    }

    /**
     * Both completion states reset the time and progress to 0 and call onPlayEnd to build the end
     * panel. This variant hides both bars but leaves the bottom progress bar visible.
     */
    override fun changeUiToCompleteClear() {
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
        setTextAndProgress(0, true)
        onPlayEnd()
    }

    override fun changeUiToCompleteShow() {
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
        setTextAndProgress(0, true)
        onPlayEnd()
    }

    /**
     * On error only the start button remains, plus the lock button in fullscreen.
     */
    override fun changeUiToError() {
        Debuger.printfLog("changeUiToError")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
    }

    override fun changeUiToPrepareingClear() {
        Debuger.printfLog("changeUiToPrepareingClear")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * Only progressLoading and the bottom progress bar stay visible while buffering with controls
     * cleared.
     */
    override fun changeUiToPlayingBufferingClear() {
        Debuger.printfLog("changeUiToPlayingBufferingClear")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(progressLoading, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            val endownloadView = mLoadingProgressBar as ENDownloadView
            if (endownloadView.currentState == 0)
                endownloadView.start()

        }
        updateStartImage()
    }

    override fun changeUiToClear() {
        Debuger.printfLog("changeUiToClear")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(progressLoading, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * A change in surface size or availability resets the view transform, so the mirror state is
     * reapplied with the new width as pivot.
     */
    override fun onSurfaceSizeChanged(surface: Surface?, width: Int, height: Int) {
        super.onSurfaceSizeChanged(surface, width, height)
        resolveTransform()
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        resolveTransform()
    }

    /**
     * Mirroring is a horizontal scale of -1 about the view's center. With width 1080 the pivot is
     * 540, so x maps to 1080 minus x. Otherwise an identity scale is set, which undoes an earlier
     * mirror. width / 2 is integer division, so a width of 1081 pivots at 540.
     */
    fun resolveTransform() {
        val transform: Matrix
        if (mTransformSize == 1)
            transform = Matrix().apply {
                setScale(-1f, 1f, (mTextureView.width / 2).toFloat(), 0f)
            }
        else transform = Matrix().apply {
            setScale(1f, 1f, (mTextureView.width / 2).toFloat(), 0f)
        }
        mTextureView.setTransform(transform)
        mTextureView.invalidate()
    }

    fun onDestroy() {
    }

    /**
     * Label for the chosen definition. It is set from currentDefinition and hidden by onPlayEnd.
     */
    var tv_definition: TextView? = null
    /**
     * Spinner found at R.id.mProgress. The changeUiTo methods show it in place of
     * mLoadingProgressBar.
     */
    private lateinit var progressLoading: LinearLayout
    var rl_end: RelativeLayout? = null
    private lateinit var iv_back: ImageView
    /**
     * Logs the replay with the video's uid and mode, hides the end panel, and restarts the current
     * mUrl through setUp and startPlayLogic. The exercise caller adjusts the timer itself
     * afterwards.
     */
    private fun replay(videoInfo: CurrentVideoInfo, together: Boolean) {
        val mode = if (together) "模式:一起练" else "模式:正常"
        buriedPoint(
            "videoPlayer_watchAgainButton_click", "再看一次-播放器", "click",
            attParams = videoInfo.uid + "," + mode
        )
        val videoEnd = findViewById<RelativeLayout>(R.id.rl_end)
        videoEnd.visibility = GONE
        setUp(mUrl, true, videoInfo.title)
        startPlayLogic()
    }

    /**
     * Toggles the like on the server. Without a network it only shows a toast; without a login it
     * posts to_loging and stops. On success the row is flipped, its count moves by one and it is
     * saved. Two events are posted, and the icon on the matching end panel changes. On failure
     * only a toast appears and no local state changes.
     */
    private fun doPrise(videoInfo: CurrentVideoInfo, together: Boolean) {
        buriedPoint("videoPage_likeButton_click", "点赞点击-视频详情", "click")
        if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!)) {
            ActivityManager.currentActivity().showShotrToast("网络错误,请检查网络")
            return
        }
        if (!AppPrefsUtils.getBoolean("is_login")) {
            LiveEventBus.get<Boolean>("to_loging").post(true)
            return
        }
        // For example, a row with praise true and 12 likes becomes praise false with 11 after a
        // successful cancel, and a later like takes it back to 12.
        if (videoInfo.praise) {
            ApiManager.create(ServiceApi::class.java)!!
                .doVideoCanclePraise(videoInfo.videoId)
                .convertT()
                .execute(object :
                    ApiCallBack<BaseData>() {
                    override fun onSuccess(m: BaseData) {
                        videoInfo.praise = false
                        videoInfo.praiseNumber -= 1
                        videoInfo.save()
                        // The row keeps the new count, so a later like or unlike starts from it.
                        LiveEventBus.get<CurrentVideoInfo>("video_prise").post(videoInfo)
                        LiveEventBus.get<VideoPraiseEvent>("video_prise_update")
                            .post(
                                VideoPraiseEvent(
                                    videoInfo.videoId,
                                    videoInfo.praiseNumber
                                )
                            )
                        if (together) {
                            findViewById<TextView>(R.id.tv_video_praise_tg)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_praise_nor, null),
                                    null,
                                    null
                                )
                        } else {
                            findViewById<TextView>(R.id.tv_video_praise)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_praise_nor, null),
                                    null,
                                    null
                                )
                        }
                    }

                    override fun onFail(msg: String) {
                        ActivityManager.currentActivity().showShotrToast("取消点赞失败,请稍后再试")
                    }

                    override fun add(d: Disposable) {}

                    override fun onTokenInvalid() {}
                })
        } else {
            ApiManager.create(ServiceApi::class.java)!!
                .doVideoPraise(videoInfo.videoId)
                .convertT()
                .execute(object :
                    ApiCallBack<BaseData>() {
                    override fun onSuccess(m: BaseData) {
                        videoInfo.praise = true
                        videoInfo.praiseNumber += 1
                        videoInfo.save()
                        LiveEventBus.get<CurrentVideoInfo>("video_prise").post(videoInfo)
                        LiveEventBus.get<VideoPraiseEvent>("video_prise_update")
                            .post(
                                VideoPraiseEvent(
                                    videoInfo.videoId,
                                    videoInfo.praiseNumber
                                )
                            )
                        if (together) {
                            findViewById<TextView>(R.id.tv_video_praise_tg)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_priase_sel, null),
                                    null,
                                    null
                                )
                        } else {
                            findViewById<TextView>(R.id.tv_video_praise)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_priase_sel, null),
                                    null,
                                    null
                                )
                        }
                    }

                    override fun onFail(msg: String) {
                        ActivityManager.currentActivity().showShotrToast("点赞失败,请稍后再试")
                    }

                    override fun add(d: Disposable) {}

                    override fun onTokenInvalid() {}
                })
        }
    }

    /**
     * Same gate and flow as doPrise, applied to collections. Cancelling sends a JSON body holding
     * an array with the single video id, while adding sends the id alone. On success the saved row
     * is posted on video_collect, and true is posted on videocollection_update.
     */
    private fun doCollection(videoInfo: CurrentVideoInfo, together: Boolean) {
        buriedPoint("videoPage_collectButton_click", "收藏点击-视频详情", "click")
        if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!)) {
            ActivityManager.currentActivity().showShotrToast("网络错误,请检查网络")
            return
        }
        if (!AppPrefsUtils.getBoolean("is_login")) {
            LiveEventBus.get<Boolean>("to_loging").post(true)
            return
        }
        if (videoInfo.isCollect) {
            ApiManager.create(ServiceApi::class.java)!!
                .cancelVideoCollection(
                    Gson().toJson(
                        CancleCollectionVideoReq(
                            arrayOf(
                                videoInfo.videoId
                            )
                        )
                    )
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
                .convertT()
                .execute(object :
                    ApiCallBack<BaseData>() {
                    override fun onSuccess(m: BaseData) {
                        videoInfo.isCollect = false
                        videoInfo.save()
                        LiveEventBus.get<CurrentVideoInfo>("video_collect")
                            .post(videoInfo)
                        LiveEventBus.get<Boolean>("videocollection_update")
                            .post(true)
                        if (together) {
                            findViewById<TextView>(R.id.tv_video_collection_tg)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_collection_nor, null),
                                    null,
                                    null
                                )
                        } else {
                            findViewById<TextView>(R.id.tv_video_collection)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_collection_nor, null),
                                    null,
                                    null
                                )
                        }
                    }

                    override fun onFail(msg: String) {
                        ActivityManager.currentActivity().showShotrToast("取消收藏失败,请稍后再试")
                    }

                    override fun add(d: Disposable) {}

                    override fun onTokenInvalid() {}
                })
        } else {
            ApiManager.create(ServiceApi::class.java)!!
                .addVideoCollect(
                    Gson().toJson(CollectionVideoReq(videoInfo.videoId))
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
                .convertT()
                .execute(object :
                    ApiCallBack<BaseData>() {
                    override fun onSuccess(m: BaseData) {
                        videoInfo.isCollect = true
                        videoInfo.save()
                        LiveEventBus.get<CurrentVideoInfo>("video_collect")
                            .post(videoInfo)
                        LiveEventBus.get<Boolean>("videocollection_update")
                            .post(true)
                        if (together) {
                            findViewById<TextView>(R.id.tv_video_collection_tg)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_collection_sel, null),
                                    null,
                                    null
                                )
                        } else {
                            findViewById<TextView>(R.id.tv_video_collection)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(R.mipmap.video_collection_sel, null),
                                    null,
                                    null
                                )
                        }
                    }

                    override fun onFail(msg: String) {
                        ActivityManager.currentActivity().showShotrToast("收藏失败,请稍后再试")
                    }

                    override fun add(d: Disposable) {}

                    override fun onTokenInvalid() {}

                })
        }
    }

    /**
     * Posts GetRecommendVideoReq as JSON with the video's id and type, the fixed value 1 and the
     * requested size. It uses getRecommendVideoTG in exercise mode and getRecommendVideo
     * otherwise. The result reaches onNext through RecommendVideoCallback. Failures are silent, so
     * the caller's views stay as they were.
     */
    fun getRecommendVideo(
            item: CurrentVideoInfo,
            size: Int,
            isTogether: Boolean,
            onNext: (items: MutableList<RecommendVideo>) -> Unit
    ) {
        val obj = Gson().toJson(GetRecommendVideoReq(item.videoId, item.typeId, 1, size))
        val recommendVideo: Observable<BaseRsp<RecommendVideoBean>> =
            if (!isTogether) {
                ApiManager.create(ServiceApi::class.java)!!
                    .getRecommendVideo(
                        obj.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    )
            } else {
                ApiManager.create(ServiceApi::class.java)!!
                    .getRecommendVideoTG(
                        obj.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    )
            }
        recommendVideo.convert().execute(object :
            ApiCallBack<RecommendVideoBean>() {
            override fun onSuccess(it: RecommendVideoBean) {
                RecommendVideoCallback(item, onNext).onSuccess(it)
            }

            override fun add(d: Disposable) {}

            override fun onFail(msg: String) {

            }

            override fun onTokenInvalid() {}

        })
    }

    /**
     * Builds the end panel when play completes. It hides the extra buttons and any open definition
     * dialog, shows rl_end and hides the start button. Inline, it shows one recommendation card.
     * In fullscreen normal mode it offers replay, share, like, collect and ten recommendations. In
     * exercise mode it shows the workout summary with its own replay, share, like and collect.
     */
    private fun onPlayEnd() {
        tv_definition!!.visibility = GONE
        tv_SlowPlay!!.visibility = GONE
        tv_Mirror!!.visibility = GONE
        tv_TogetherPlay!!.visibility = GONE
        if (definitionDialogUtils!!.isShowing) {
            definitionDialogUtils!!.dismiss()
        }
        if (definitionDialogUtils!!.isShowing) {
            definitionDialogUtils!!.dismiss()
        }
        val videoInfos = LitePal.findAll(CurrentVideoInfo::class.java)
        val videoInfo = videoInfos[videoInfos.size - 1]
        val videoEnd = findViewById<RelativeLayout>(R.id.rl_end)
        videoEnd.visibility = VISIBLE
        mStartButton.visibility = INVISIBLE
        if (!mIfCurrentIsFullscreen) {
            getRecommendVideo(videoInfo, 1, false,
                onNext = {
                    if (it.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_recommend).visibility = VISIBLE
                        val data = it[0]
                        findViewById<TextView>(R.id.tv_recommend_title).text = data.title
                        findViewById<TextView>(R.id.tv_recommend_title_number).text =
                            data.showPlayNumber.toString() + "次播放"
                        Glide.with(context!!)
                            .load(data.pictureUrl + Constans.IMAGE_RECOMMEND)
                            .placeholder(R.mipmap.ic_video_normal)
                            .error(R.mipmap.ic_video_normal)
                            .into(findViewById<ImageView>(R.id.iv_recommend))
                        if (data.isCollect) {
                            findViewById<TextView>(R.id.tv_recommend_title_number).text =
                                data.showPlayNumber.toString() + "次播放" + " | 已收藏"
                        }
                        findViewById<ImageView>(R.id.iv_recommend).setOnClickListener {
                            buriedPoint(
                                "videoPlayer_recommendVideoButton_click", "推荐视频点击-列表", "click",
                                attParams = "${data.videoId},模式:正常"
                            )
                            (context as Activity).finish()
                            LiveEventBus.get<RecommendVideo>("video_recommend").post(data)
                        }
                        findViewById<TextView>(R.id.tv_recommend_title).setOnClickListener {
                            findViewById<ImageView>(R.id.iv_recommend).callOnClick()
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.ll_recommend).visibility = GONE
                    }
                })
        } else {
            if (!AppPrefsUtils.getBoolean("together_play")) {
                findViewById<LinearLayout>(R.id.ll_togetherPlay).visibility = GONE
                findViewById<LinearLayout>(R.id.ll_noTogetherPlay).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_video_replay).setOnClickListener {
                    replay(videoInfo, false)
                }
                // Shares a link built from the video id, passing an empty title when the stored
                // title is null.
                findViewById<TextView>(R.id.tv_share_wechat).setOnClickListener {
                    ShareUtils.shareUrlToWechate(
                        context,
                        0,
                        "https://app.example/#/video/${videoInfo.videoId}",
                        videoInfo.title ?: "",
                        videoInfo.pictureUrl
                    )
                }
                if (videoInfo.praise) {
                    findViewById<TextView>(R.id.tv_video_praise).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(R.mipmap.video_priase_sel, null),
                        null,
                        null
                    )
                } else {
                    findViewById<TextView>(R.id.tv_video_praise).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(R.mipmap.video_praise_nor, null),
                        null,
                        null
                    )
                }
                if (videoInfo.isCollect) {
                    findViewById<TextView>(R.id.tv_video_collection).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(R.mipmap.video_collection_sel, null),
                        null,
                        null
                    )
                } else {
                    findViewById<TextView>(R.id.tv_video_collection)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            resources.getDrawable(R.mipmap.video_collection_nor, null),
                            null,
                            null
                        )
                }
                // Like and collect taps re-read the last row instead of using the captured
                // videoInfo, so each tap starts from the state the previous tap saved.
                findViewById<TextView>(R.id.tv_video_praise).setOnClickListener {
                    val currentVideos = LitePal.findAll(CurrentVideoInfo::class.java)
                    doPrise(currentVideos[currentVideos.size - 1], false)
                }
                findViewById<TextView>(R.id.tv_video_collection).setOnClickListener {
                    val currentVideos = LitePal.findAll(CurrentVideoInfo::class.java)
                    doCollection(currentVideos[currentVideos.size - 1], false)
                }
                findViewById<RecyclerView>(R.id.rl).adapter = commentAdapter
                findViewById<RecyclerView>(R.id.rl).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                titleTextView.visibility = VISIBLE
                titleTextView.text = videoInfo.title
                // Requests ten recommendations and hands them to commentAdapter for the horizontal
                // list.
                getRecommendVideo(videoInfo, 10, false) {
                    commentAdapter.setList(it)
                }
            } else {
                // Stopping the timer and recording mRecordTime lets a replay continue the count
                // without the time spent on this panel.
                chronmeter!!.stop()
                mRecordTime = SystemClock.elapsedRealtime()
                findViewById<LinearLayout>(R.id.ll_togetherPlay).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.ll_noTogetherPlay).visibility = GONE
                // The timer text is split on the colon; under an hour the Chronometer shows MM:SS.
                // With 00 minutes the seconds appear without a leading zero: 00:07 gives 7秒 and
                // 00:45 gives 45秒. Otherwise only minutes appear, with the seconds dropped: 03:10
                // gives 3分 and 12:30 gives 12分. The same text is kept in time for the share
                // dialog.
                var times = chronmeter!!.text.toString().split(":")
                var time = ""
                if (times[0] == "00") {
                    if (times[1].startsWith("0")) {
                        findViewById<TextView>(R.id.tv_togethertime).text =
                            "本次运动时长${times[1].substring(1, times[1].length)}秒，快和亲友分享吧"
                        time = times[1].substring(1, times[1].length) + "秒"
                    } else {
                        findViewById<TextView>(R.id.tv_togethertime).text =
                            "本次运动时长${times[1]}秒，快和亲友分享吧"
                        time = times[1] + "秒"
                    }
                } else {
                    if (times[0].startsWith("0")) {
                        findViewById<TextView>(R.id.tv_togethertime).text =
                            "本次运动时长${times[0].substring(1, times[0].length)}分，快和亲友分享吧"
                        time = times[0].substring(1, times[0].length) + "分"
                    } else {
                        findViewById<TextView>(R.id.tv_togethertime).text =
                            "本次运动时长${times[0]}分，快和亲友分享吧"
                        time = times[0] + "分"
                    }
                }
                // Replays, then moves the timer base forward by the time spent on the end panel.
                // For example, stopped at 60000 ms and replayed at 75000 ms shifts the base by
                // 15000, so the count resumes where play ended.
                findViewById<TextView>(R.id.tv_video_replay_tg).setOnClickListener {
                    replay(videoInfo, true)
                    if (mRecordTime != 0L) {
                        chronmeter!!.base =
                            chronmeter!!.base + (SystemClock.elapsedRealtime() - mRecordTime)
                    } else {
                        chronmeter!!.base = SystemClock.elapsedRealtime()
                    }
                    chronmeter!!.start()
                }
                if (videoInfo.praise) {
                    findViewById<TextView>(R.id.tv_video_praise_tg).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(R.mipmap.video_priase_sel, null),
                        null,
                        null
                    )
                } else {
                    findViewById<TextView>(R.id.tv_video_praise_tg).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(R.mipmap.video_praise_nor, null),
                        null,
                        null
                    )
                }
                if (videoInfo.isCollect) {
                    findViewById<TextView>(R.id.tv_video_collection_tg).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(R.mipmap.video_collection_sel, null),
                        null,
                        null
                    )
                } else {
                    findViewById<TextView>(R.id.tv_video_collection_tg)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            resources.getDrawable(R.mipmap.video_collection_nor, null),
                            null,
                            null
                        )
                }
                // Logs the share with the uid and mode, then opens the share sheet with the
                // workout time, a link built from the video id, a message containing that time,
                // and the cover URL.
                findViewById<ImageView>(R.id.ic_togetherwechat).setOnClickListener {
                    buriedPoint(
                        "videoPlayer_shareButton_click",
                        "分享-播放器",
                        "click",
                        attParams = videoInfo.uid + ",模式:一起练"
                    )
                    showWechateDialog(
                        time,
                        "https://app.example/#/video/${videoInfo.videoId}",
                        "我刚刚锻炼了${time}，在家也能做锻炼，你也一起来吧",
                        videoInfo.pictureUrl
                    )
                }
                findViewById<TextView>(R.id.tv_video_praise_tg).setOnClickListener {
                    val currentVideos = LitePal.findAll(CurrentVideoInfo::class.java)
                    doPrise(currentVideos[currentVideos.size - 1], true)
                }
                findViewById<TextView>(R.id.tv_video_collection_tg).setOnClickListener {
                    val currentVideos = LitePal.findAll(CurrentVideoInfo::class.java)
                    doCollection(currentVideos[currentVideos.size - 1], true)
                }
                findViewById<RecyclerView>(R.id.rl).adapter = commentAdapter
                findViewById<RecyclerView>(R.id.rl).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                titleTextView.visibility = VISIBLE
                titleTextView.text = videoInfo.title
                getRecommendVideo(videoInfo, 10, true) {
                    commentAdapter.setList(it)
                }
            }
        }
    }

    /**
     * Share sheet that closes only through its buttons, since outside taps and the back key are
     * disabled. Each share button dismisses the sheet first. The two shareUrlToWechate buttons
     * differ only in the 0 or 1 they pass. The three image shares append a fixed image-processing
     * query to thumbImage, while the sheet's own preview loads thumbImage as given. The link
     * button copies webUrl and shows a toast.
     */
    fun showWechateDialog(time: String, webUrl: String, title: String, thumbImage: String = "") {
        AnyLayer.dialog(context as Activity)
            .contentView(R.layout.dialog_togtherwechat)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .onClick({ layerL: Layer, v: View ->
                when (v.id) {
                    R.id.tv_share_wechat -> {
                        layerL.dismiss()
                        ShareUtils.shareUrlToWechate(
                            context,
                            0,
                            webUrl,
                            title,
                            "${thumbImage}?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40/watermark,image_ZmlsZXMvdmlkZW8vcGxheS5wbmc_eC1vc3MtcHJvY2Vzcz1pbWFnZS9yZXNpemUsUF80NQ,g_center,x_10,y_10"
                        )
                    }
                    R.id.tv_share_wechat_moments -> {
                        layerL.dismiss()
                        ShareUtils.shareUrlToWechate(
                            context,
                            1,
                            webUrl,
                            title,
                            "${thumbImage}?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40/watermark,image_ZmlsZXMvdmlkZW8vcGxheS5wbmc_eC1vc3MtcHJvY2Vzcz1pbWFnZS9yZXNpemUsUF80NQ,g_center,x_10,y_10"
                        )
                    }
                    R.id.tv_share_qq -> {
                        layerL.dismiss()
                        QQLoginUtils.shareToqq(
                            title,
                            webUrl,
                            context as Activity,
                            "${thumbImage}?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40/watermark,image_ZmlsZXMvdmlkZW8vcGxheS5wbmc_eC1vc3MtcHJvY2Vzcz1pbWFnZS9yZXNpemUsUF80NQ,g_center,x_10,y_10"
                        )
                    }
                    R.id.tv_share_link -> {
                        layerL.dismiss()
                        ShareUtils.copyText(context, webUrl)
                        ActivityManager.currentActivity().showToast("链接复制成功")
                    }
                    R.id.iv_cancel -> layerL.dismiss()
                }
            }, R.id.tv_share_wechat, R.id.tv_share_wechat_moments, R.id.tv_share_qq, R.id.tv_share_link, R.id.iv_cancel)
            .bindData { l: Layer ->
                l.getView<View>(R.id.tv_time)!!.let {
                    (it as TextView).text = time
                }
                Glide.with(context)
                    .load(thumbImage)
                    .error(R.mipmap.ic_video_normal)
                    .placeholder(R.mipmap.ic_video_normal).into(
                        l.getView<View>(
                            R.id.iv_videoimage
                        ) as ImageView
                    )
            }
            .show()
    }

    /**
     * Ends a definition switch. It re-enables the definition button and clears the temporary
     * manager reference without calling releaseMediaPlayer on it, unlike releaseTmpManager.
     */
    fun resolveChangedResult() {
        isChanging = false
        mTmpManager = null
    }

    /**
     * Any configuration change, such as a rotation, closes the definition dialog after the base
     * has handled the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (definitionDialogUtils != null) {
            definitionDialogUtils!!.dismiss()
        }
    }
}
