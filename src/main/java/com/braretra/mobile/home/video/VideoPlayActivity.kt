/*
 * Plays one video in a player sized to the screen width and shows two tabs below it, one for
 * recommended videos and one for comments. onCreate registers a network receiver, sizes the
 * player, starts a 15-second guide timer, builds the tabs and then asks the ViewModel for the
 * video's details. Each details result is saved to LitePal as a CurrentVideoInfo row. It then
 * either starts playback or shows a mobile-data warning. LiveEventBus channels from other screens
 * can swap the video, refresh the comment count, go fullscreen, go back, show the guide or request
 * the camera permission. Lifecycle callbacks pause, resume and release whichever player is
 * showing, inline or fullscreen, and onDestroy deletes the stored rows.
 */
package com.braretra.mobile.home.video

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.bean.VideoUpdate
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.home.video.fragment.CommunicationFragment
import com.braretra.mobile.home.video.fragment.RecommendVideoFragment
import com.braretra.mobile.home.video.viewmodel.VideoActivityViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.CountDownTimerUtils
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_video.*
import org.litepal.LitePal

class VideoPlayActivity : AppCompatActivity() {
    /**
     * Handed to the onclick helper for the back and play buttons.
     */
    protected var mEventStream: CompositeDisposable = CompositeDisposable()

    private lateinit var viewModel: VideoActivityViewModel
    private lateinit var gsyVideoOption: GSYVideoOptionBuilder
    /**
     * Starts as the intent extra and is replaced whenever a video_update event arrives. Later
     * comment-count and details requests use the current value.
     */
    lateinit var videoId: String

    /**
     * Becomes true only in onPrepared. It gates releasing the player in onDestroy and forwarding
     * configuration changes.
     */
    private var isPlay: Boolean = false
    private var isPause: Boolean = false

    private var netReceiver: NetReceiver? = null
    private lateinit var orientationUtils: OrientationUtils

    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    /**
     * Set when the 15-second timer finishes. The to_small_screen event shows the guide only after
     * this is true.
     */
    private var onTimerOut = false
    /**
     * Becomes true only when the guide animation reaches its last frame.
     */
    private var isPlayGuide = false

    /**
     * Stays empty until the first details result arrives, so the play button does nothing before
     * then.
     */
    private var videoUrl = ""      //视频播放地址
    private var title = ""
    /**
     * Keeps the pager from being rebuilt on later details results. Its fragments keep the userId,
     * type and picture passed on the first build.
     */
    private var fragmentIsLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initReceiver()
        setContentView(R.layout.activity_video)

        // The true value here is what lets the timer's finish callback show the guide.
        AppPrefsUtils.putBoolean("to_small_screen", true)
        AppPrefsUtils.putBoolean("together_play", false)
        videoId = intent.getStringExtra("videoId").toString()
        ActivityManager.addActivity(this)
        // initVideo and initTab must run before initViewModel. The observers use orientationUtils
        // and the player, and the comment-count observer reads the custom view that initTab puts
        // on tab 1.
        initVideo()
        initTab()
        initViewModel()

        tv_back.onclick(mEventStream) {
            finish()
        }

        // The user accepts mobile-data use here. The saved flag makes later details results play
        // at once instead of showing the warning again.
        tv_play.onclick(mEventStream) {
            if (!TextUtils.isEmpty(videoUrl)) {
                rl_traffic.visibility = View.GONE
                AppPrefsUtils.putBoolean("is_afree_traffic_paly", true)
                video.setUp(videoUrl, true, title)
                video.startPlayLogic()
            }
        }
    }

    /**
     * 监听网络
     */
    private fun initReceiver() {
        // Several actions are registered, but onReceive acts only on CONNECTIVITY_CHANGE and
        // ignores the rest.
        val filter = IntentFilter()
        netReceiver = NetReceiver()
        // 监听网络状态
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED")
        filter.addAction("android.net.ethernet.STATE_CHANGE")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        registerReceiver(netReceiver, filter)
    }

    /**
     * 广播接受监听网络变化
     */
    inner class NetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetinfo = connectivityManager.activeNetworkInfo
                if (activeNetinfo != null && activeNetinfo.isAvailable) {
                    val type = activeNetinfo.type
                    val name = activeNetinfo.typeName
                    when (type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            // Playback restarts only when the warning was showing, meaning it had
                            // been held back on mobile data. Moving to WiFi hides the warning and
                            // starts the stored URL.
                            if (rl_traffic.visibility == View.VISIBLE) {
                                rl_traffic.visibility = View.GONE
                                video.setUp(videoUrl, true, title)
                                video.startPlayLogic()
                            }
                        }
                        // On mobile data only a toast is shown, and the player is left as it is.
                        ConnectivityManager.TYPE_MOBILE -> this@VideoPlayActivity.showToast("你未连接WiFi，请注意流量消耗")
                    }
                } else {
                    this@VideoPlayActivity.showToast("网络连接失败，请检查网络")
                }
            }
        }
    }

    /**
     * 处理ViewModel
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(VideoActivityViewModel::class.java)

        // The message is compared with one exact text. That text shows the no-network image and
        // retry button, and any other message shows the generic error image instead.
        viewModel.isShowNetError.observe(this, { it ->
            rl_no_netwoke.visibility = View.VISIBLE
            if (it == "网络错误,请检查网络") {
                this.showToast(it)
                iv_no_netwoke.visibility = View.VISIBLE
                bt_refrash.visibility = View.VISIBLE
                iv_erro.visibility = View.GONE
            } else {
                iv_no_netwoke.visibility = View.GONE
                bt_refrash.visibility = View.GONE
                iv_erro.visibility = View.VISIBLE
            }
        })

        viewModel.infoData.observe(this, { it ->
            rl_no_netwoke.visibility = View.GONE
            videoUrl = it.videoUrl
            title = it.title
            if (!fragmentIsLoad) {
                initViewPager(it.userId, it.type, it.pictureUrl)
                fragmentIsLoad = true
            }

            // Blank SD or FD URLs are stored as the literal string "null", and a blank definition
            // defaults to "FD". The definition is passed for two constructor fields.
            val videoSdUrl = if (!TextUtils.isEmpty(it.videoSdUrl)) it.videoSdUrl!! else "null"
            val videoFdUrl = if (!TextUtils.isEmpty(it.videoFdUrl)) it.videoFdUrl!! else "null"
            val videodefinition = if (!TextUtils.isEmpty(it.videoDefinition)) it.videoDefinition!! else "FD"
            val currentVideoInfo =
                CurrentVideoInfo(
                    it.id, it.pictureUrl, it.playNumber, it.praiseNumber, it.showPlayNumber,
                    it.title, it.time, it.userId, it.type, it.praise, it.isCollect, it.videoUrl, it.exerciseTogether, it.uid,
                    videodefinition, videodefinition, videoSdUrl, videoFdUrl
                )
            // Each details result inserts a row, and onDestroy deletes every CurrentVideoInfo row.
            currentVideoInfo.save()      //存入数据库

            // On mobile data with the flag unset, the warning appears and nothing plays. On WiFi,
            // or once the user has tapped play before, the video starts at once.
            if (!NetworkUtils.isWifiConnected(this) && !AppPrefsUtils.getBoolean("is_afree_traffic_paly")) {        //非WiFi网络下，且用户没点免流量播放
                rl_traffic.visibility = View.VISIBLE
            } else {
                rl_traffic.visibility = View.GONE
                video.setUp(it.videoUrl, true, it.title)
                video.startPlayLogic()
            }
            // The whole details bean is reposted on video_info for other listeners.
            LiveEventBus.get<VideoInfoBean>("video_info").post(it)
        })
        viewModel.getVideoInfo(videoId)     //获取视频详情

        // Tab index 1 is the comments tab. For example, a count of 5 shows "交流(" followed by
        // getnum(5) and ")", and zero or less shows the plain label.
        viewModel.communicationNum.observe(this, { it ->
            if (it > 0) {
                val tabView: TabLayout.Tab = tabView.getTabAt(1)!!
                val tabItem: View = tabView.customView!!
                val mTextView = tabItem.findViewById<TextView>(R.id.tab_item_textview)
                mTextView.text = "交流(${getnum(it)})"
            } else {
                val tabView: TabLayout.Tab = tabView.getTabAt(1)!!
                val tabItem: View = tabView.customView!!
                val mTextView = tabItem.findViewById<TextView>(R.id.tab_item_textview)
                mTextView.text = "交流"
            }
        })

        // Switching to another video hides the end overlay, shows the start button again and
        // refreshes the comment count for the new id. Details are refetched only when isSetUrl is
        // false.
        LiveEventBus.get("video_update", VideoUpdate::class.java)
            .observe(this, { it ->
                video.rl_end!!.visibility = View.GONE         //将结束界面隐藏
                video.findViewById<ImageView>(R.id.start).visibility = View.VISIBLE      //重置播放按钮显示
                videoId = it.videoId
                viewModel.getVideoCommunication(it.videoId, 1)  //传播VideoId，并刷新评论数
                if (!it.isSetUrl) {
                    viewModel.getVideoInfo(it.videoId)      //在不是视频url有变的情况下，获取相关视频详情
                }
            })

        LiveEventBus.get("VIDEOCOMMUNICATION_UPDATE", Boolean::class.java)
            .observe(this, { it ->
                viewModel.getVideoCommunication(videoId, 1)  //评论数更新
            })

        LiveEventBus.get("video_back", Boolean::class.java).observe(this, { it ->
            onBackPressed()
        })

        // The guide appears only after the timer has run out and before it has played to the end.
        LiveEventBus.get("to_small_screen", Boolean::class.java).observe(this, { it ->     //显示小窗口引导
            if (!isPlayGuide && onTimerOut) {
                playguide()
            }
        })

        LiveEventBus.get("to_getpermission", Boolean::class.java).observe(this, { it ->     //申请摄像头权限
            PermissionX.init(this@VideoPlayActivity)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, _, deniedList ->
                    if (!allGranted) {
                        this.showToast("摄像头权限无法获取,无法开启看自己功能")
                    }
                }
        })

        // A true value enters fullscreen. Automatic rotation is switched off in both cases.
        LiveEventBus.get("video_to_fullscreen", Boolean::class.java).observe(this, { it ->     //全屏播放
            if (it) {
                orientationUtils.resolveByClick()
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                video.startWindowFullscreen(this@VideoPlayActivity, false, true)
            }
            orientationUtils.isEnable = false
        })

        // Retry reloads both the details and the comment count for the current videoId.
        bt_refrash.setOnClickListener {
            viewModel.getVideoInfo(videoId)     //获取视频详情
            viewModel.getVideoCommunication(videoId,1)   //获取视频评论数
        }
    }

    /**
     * 播放视频
     */
    private fun initVideo() {
        // Integer division truncates before multiplying. For example, a width of 1080 gives
        // 1080/16 = 67, then 67*9 = 603 pixels, not 607.5.
        val deviceWidth = DisplayUtil.getWindowsWidth(this)
        val deviceHeight = deviceWidth / 16 * 9

        // The mobile-data warning is given the same height so it covers exactly the player area.
        val layoutParams = video.layoutParams
        val trafficLayoutParams = rl_traffic.layoutParams
        layoutParams.height = deviceHeight
        trafficLayoutParams.height = deviceHeight
        video.layoutParams = layoutParams
        rl_traffic.layoutParams = trafficLayoutParams

        // 处理屏幕旋转
        orientationUtils = OrientationUtils(this, video)
        video.titleTextView.visibility = View.GONE
        video.backButton.setImageResource(R.mipmap.ic_back)     //设置返回键
        // Rotation stays off until onPrepared sets it from the player's isRotateWithSystem.
        orientationUtils.isEnable = false
        gsyVideoOption = GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(true)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    isPlay = true
                    orientationUtils.isEnable = video.isRotateWithSystem
                }

                // Leaving fullscreen returns the orientation to portrait.
                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo()
                    }
                }
            })
            .setLockClickListener { _, lock ->
                if (orientationUtils != null) {
                    // A locked screen disables rotation, and unlocking enables it again.
                    orientationUtils.isEnable = !lock
                }
            }
        // The options take effect on the inline player only once built onto it.
        gsyVideoOption.build(video)

        // Same steps as the video_to_fullscreen event: resolve orientation, then open fullscreen,
        // keeping the action bar and hiding the status bar.
        video.fullscreenButton.setOnClickListener {
            orientationUtils.resolveByClick()
            //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
            video.startWindowFullscreen(this@VideoPlayActivity, false, true)
        }
    }

    /**
     * Two pages: position 0 is the recommended videos and position 1 is the comments. Both receive
     * the videoId current at the moment they are created.
     */
    private fun initViewPager(userId: String, type: String, pictureUrl: String) {
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vp.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    RecommendVideoFragment.newInstance(userId, type, videoId, pictureUrl)
                } else {
                    CommunicationFragment.newInstance(videoId)
                }
            }
        }

        // Tab clicks move the pager, and pager swipes select the tab. Selecting a tab that is
        // already selected goes to onTabReselected, which does nothing, so the two listeners do
        // not loop.
        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabTextView(it, false) }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    vp.setCurrentItem(tab.position, true)
                    updateTabTextView(it, true)
                }
            }
        })

        // A tab exists only if initTab already added it. The null check skips positions without
        // one.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (tabView.getTabAt(position) != null) {
                    tabView.getTabAt(position)!!.select()
                }
            }
        })
    }

    /**
     * Counts down 15000 ms in one-second ticks. On finish it marks the timer as expired and shows
     * the guide if the to_small_screen preference is true and the guide has not finished yet.
     */
    private fun initTab() {
        mCountDownTimerUtils = CountDownTimerUtils(
            millisInFuture = (15 * 1000).toLong(),
            countDownInterval = 1000,
            onMyTick = {},
            onMyFinish = {
                onTimerOut = true
                if (AppPrefsUtils.getBoolean("to_small_screen")) {
                    if (!isPlayGuide) {
                        playguide()
                    }
                }
            }
        )
        mCountDownTimerUtils!!.start()

        tabView.addTab(tabView.newTab().setText("视频"))
        tabView.addTab(tabView.newTab().setText("交流"))

        // The custom views replace the plain tab text. Position 0 is styled as selected from the
        // start to match the pager's first page.
        for (i in 0 until 2) {
            val tab = tabView.getTabAt(i)
            tab?.customView = getTabView(i)
        }
    }

    private fun playguide() {
        ll_guide.visibility = View.VISIBLE
        animation_view.setAnimation("video_guide.json")      //加载动画资源文件
        animation_view.playAnimation()
        // The guide hides itself and is marked as played once the animation fraction reaches
        // exactly 1.0.
        animation_view.addAnimatorUpdateListener {
            if (it.animatedFraction == 1.0f) {
                ll_guide.visibility = View.GONE
                isPlayGuide = true
            }
        }
    }

    /**
     * Inflated without a parent because the tab attaches the view itself. Styles match
     * updateTabTextView: bold, 22sp, dark grey and indicator shown for selected; normal, 20sp,
     * lighter grey and indicator hidden otherwise.
     */
    private fun getTabView(currentPosition: Int): View {
        val v = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
        val tv = v.findViewById<TextView>(R.id.tab_item_textview)
        val tab_item = v.findViewById<TextView>(R.id.tab_item)
        tv.text = if (currentPosition == 0) "视频" else "交流"
        if(currentPosition==0){
            tab_item.visibility = View.VISIBLE
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.textSize = 22f
            tv.setTextColor(Color.parseColor("#333333"))
        }else{
            tab_item.visibility = View.INVISIBLE
            tv.textSize = 20f
            tv.setTextColor(Color.parseColor("#666666"))
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return v
    }

    /**
     * Both branches require the custom view set in initTab.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val tabItem: View = tab.customView!!
            val mTextView = tabItem.findViewById<TextView>(R.id.tab_item_textview)
            mTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mTextView.textSize = 22f

            val mTabtag: View = tab.customView!!
            val mTabView = mTabtag.findViewById<TextView>(R.id.tab_item)
            mTabView.visibility = View.VISIBLE
            mTextView.setTextColor(Color.parseColor("#333333"))
        } else {
            val tabItem2: View = tab.customView!!
            val mTextView2 = tabItem2.findViewById<TextView>(R.id.tab_item_textview)
            mTextView2.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mTextView2.textSize = 20f

            val mTabtag2: View = tab.customView!!
            val mTabView = mTabtag2.findViewById<TextView>(R.id.tab_item)
            mTextView2.setTextColor(Color.parseColor("#666666"))
            mTabView.visibility = View.INVISIBLE
        }
    }

    /**
     * The player is first returned to portrait. If a fullscreen window was open, leaving it is the
     * whole back action and the activity stays.
     */
    override fun onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Pauses whichever player is on screen and records is_video_resume as false for other code
     * reading that preference.
     */
    override fun onPause() {
        super.onPause()
        AppPrefsUtils.putBoolean("is_video_resume", false)
        getCurPlay().onVideoPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        AppPrefsUtils.putBoolean("is_video_resume", true)
        getCurPlay().onVideoResume(false)
        isPause = false
        // The comment count is also refreshed on every resume, including the first one after
        // onCreate.
        viewModel.getVideoCommunication(videoId, 1)
    }

    override fun onDestroy() {
        // Release is done only for a player that reached onPrepared.
        if (isPlay) {
            getCurPlay().release()
        }
        AppPrefsUtils.putBoolean("is_show_volume_toast", false)
        // Removes every CurrentVideoInfo row, not only the ones this screen saved.
        LitePal.deleteAll(CurrentVideoInfo::class.java)     //本地数据库删除

        ActivityManager.removeActivity(this);
        if (orientationUtils != null) {
            orientationUtils.releaseListener()
        }
        // The callback is cleared on whichever player is showing.
        getCurPlay().setVideoAllCallBack(null)
        if (netReceiver != null) {
            unregisterReceiver(netReceiver)
            netReceiver = null
        }
        mCountDownTimerUtils?.cancel()
        mCountDownTimerUtils = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes are forwarded to the player only while it is prepared and not
        // paused.
        if (isPlay && !isPause) {
            video.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * Returns the fullscreen player while one exists, otherwise the inline one, so lifecycle calls
     * reach the visible player.
     */
    private fun getCurPlay(): GSYVideoPlayer {
        return if (video.fullWindowPlayer != null) {
            video.fullWindowPlayer
        } else video
    }
}
