/*
 * Runs the launch screen: startup waits until the user accepts the terms, then an optional splash
 * image with a skip countdown appears before MainActivity. Control starts in init, which either
 * opens the terms dialog or asks the view model for the latest agreement version. A matching
 * stored version schedules loadOpenScreen on MyHandler after animDuration, and the data LiveData
 * then chooses between showing the image and leaving. Both toMainActivity and the image tap post
 * splashBean on the "theme" bus channel before switching screens. onDestroy tears down the dialog,
 * the timer and any pending handler message.
 */
package com.braretra.mobile.main.splash

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.SplashBean
import com.braretra.mobile.commond.GlideApp
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.databinding.ActivitySplashBinding
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.activity.ProtocolActivity
import com.braretra.mobile.main.splash.viewmodel.SplashViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CountDownTimerUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import cn.jpush.android.api.JPushInterface
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import java.lang.ref.WeakReference

class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Holds the terms dialog so that showTipsDailog can look up its text view and onDestroy can
     * dismiss it.
     */
    private var gravity: DialogLayer? = null
    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    // 引导页至少展示的时长（毫秒），之后再请求开屏数据
    val animDuration = 1500L
    /**
     * Created in the init block, before any lifecycle call, on the main looper so that
     * loadOpenScreen runs on the UI thread.
     */
    private var handler: MyHandler? = null
    /**
     * Filled from the splash data and posted when leaving, so an early exit (network error,
     * invalid token, no splash entry) posts whatever fields have been set so far, null at first.
     */
    var splashBean = SplashBean(null, null)

    /**
     * Any message, whatever its content, triggers loadOpenScreen, so an empty Message.obtain() is
     * enough, and the call is skipped once the weak reference has been cleared.
     */
    class MyHandler(looper: Looper, activity: SplashActivity) : Handler(looper) {
        var activity: SplashActivity = activity
        private val mActivity: WeakReference<SplashActivity> = WeakReference(this.activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mActivity.get() == null) {
                return
            }
            mActivity.get()!!.loadOpenScreen()
        }
    }

    init {
        handler = MyHandler(Looper.getMainLooper(), this)
    }

    override fun setLayoutId(): Int = R.layout.activity_splash

    override fun init() {
        mCountDownTimerUtils =
            CountDownTimerUtils(
                5000,
                1000,
                {
                    // Shows the tick value divided by 1000, so a value of 4000 displays as "跳过 4".
                    findViewById<TextView>(R.id.tv_time).text = "跳过 ${it / 1000}"
                },
                {
                    // When the countdown ends without a tap, the app moves on to the main screen.
                    toMainActivity()

                })
        // Tapping the countdown label skips the rest of the splash.
        findViewById<TextView>(R.id.tv_time).onclick(mEventStream) {
            toMainActivity()
        }
        initViewModel()
        countDown()
    }

    fun initViewModel() {
        // A network error message ends the splash instead of blocking startup.
        viewModel.isShowNetError.observe(this, {
            toMainActivity()
        })
        // So does an invalid token, once BaseMvvmActivity has cleared the stored login.
        viewModel.setOnTokenInvalid(this, {
            toMainActivity()
        })
        viewModel.agreement_version.observe(this, {
            // A stored protocol_version equal to the server's lets the splash go on after
            // animDuration, and any other value shows the terms dialog again.
            if (it == AppPrefsUtils.getString("protocol_version")) {
                handler?.sendMessageDelayed(Message.obtain(), animDuration)
            } else showTipsDailog()
        })
        viewModel.data.observe(this, {
            // Copied field by field into the bean that each departure posts, so the theme goes
            // along whichever way the user leaves.
            splashBean.openScreenPO = it.openScreenPO
            splashBean.themePO = it.themePO
            // With no open-screen entry there is nothing to show, so the splash ends right away.
            if (it.openScreenPO == null) {
                toMainActivity()
            } else {
                GlideApp.with(this).load(it.openScreenPO!!.pictureUrl)
                    .into(findViewById<ImageView>(R.id.iv_splash))
                findViewById<ImageView>(R.id.iv_splash).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                // Tapping the image opens its url and name in ProtocolActivity with onBack set to
                // "main", and this activity is finished.
                findViewById<ImageView>(R.id.iv_splash).onclick(mEventStream) {
                    LiveEventBus.get<SplashBean>("theme").post(splashBean)
                    val bundle = Bundle()
                    bundle.putString("url", it.openScreenPO!!.url)
                    bundle.putString("title", it.openScreenPO!!.name)
                    bundle.putString("onBack", "main")
                    readyGoThenKill(ProtocolActivity::class.java, bundle)
                }
                // The countdown is started only on this branch, after the image load has been
                // requested.
                mCountDownTimerUtils!!.start()
            }
        })
    }

    fun countDown() {
        // Before the user has agreed, no server call is made and the dialog comes first.
        if (!AppPrefsUtils.getBoolean("is_agree")) {
            showTipsDailog()
        } else {
            // Users who have agreed still get the agreement version checked, so a changed version
            // shows the dialog again through the agreement_version observer.
            viewModel.getLatestVersion()

        }
    }

    fun loadOpenScreen() {
        viewModel.getshowOpenScreen()
    }

    private fun toMainActivity() {
        Log.e("splash", "发送消息")
        LiveEventBus.get<SplashBean>("theme").post(splashBean)
        readyGoThenKill(MainActivity::class.java)
    }


    fun showTipsDailog() {
        // Neither an outside touch nor the back key closes the dialog, so the user has to choose
        // agree or disagree.
        gravity = AnyLayer.dialog(this).contentView(R.layout.dialog_tips).backgroundDimDefault()
            .gravity(Gravity.CENTER).cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
        gravity!!.onClick(object : Layer.OnClickListener {
                override fun onClick(anyLayer: Layer, v: View) {
                    when (v.id) {
                        R.id.tv_agree -> {
                            // The push, analytics and crash SDKs are initialised here only after
                            // the user agrees, and is_agree is then saved so that later launches
                            // go to the version check.
                            JPushInterface.setDebugMode(false)
                            JPushInterface.init(this@SplashActivity.applicationContext)
                            UMConfigure.init(
                                this@SplashActivity.applicationContext, 1,
                                ""
                            )
                            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                            CrashReport.initCrashReport(
                                this@SplashActivity.applicationContext,
                                "BUGLY_APP_ID",
                                false
                            )
                            AppPrefsUtils.putBoolean("is_agree", true)
                            anyLayer.dismiss()
                            // After agreeing, the open-screen request runs at once, without the
                            // animDuration delay.
                            loadOpenScreen()
                        }
                        R.id.tv_disagree -> {
                            // The first callback does nothing and leaves the terms dialog open,
                            // while the second dismisses it and finishes the activity, so startup
                            // stops without agreement.
                            showConfirmDialog("", getString(R.string.tips_hint), "去同意", "拒绝", {}, {
                                anyLayer.dismiss()
                                finish()
                            }, true)
                        }
                    }
                }
            }, R.id.tv_agree, R.id.tv_disagree).show()
        val ss = SpannableString(getString(R.string.reminder_content))
        // setSpan offsets are character indexes into the reminder text, start inclusive and end
        // exclusive, so this link covers indexes 23 to 28, and any change to that string resource
        // means updating these numbers.
        ss.setSpan(
            Clickable(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        "https://static.vendor.example/app/agreement.html"
                    )
                    bundle.putString("title", "用户协议")
                    readyGo(ProtocolActivity::class.java, bundle)
                }
            }, true),
            23,
            29,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The second link covers indexes 30 to 36 and opens the privacy page.
        ss.setSpan(
            Clickable(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        "https://static.vendor.example/app/privacy_policy.html"
                    )
                    bundle.putString("title", "隐私权政策")
                    readyGo(ProtocolActivity::class.java, bundle)
                }
            }, true),
            30,
            37,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val textview = gravity!!.getView<TextView>(R.id.tv_remindercontent)
        textview!!.text = ss
        // A fully transparent highlight hides the tap background on the links, and
        // LinkMovementMethod is what delivers taps to the spans.
        textview.highlightColor = Color.parseColor("#00000000")
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (gravity != null) {
            gravity!!.dismiss()
            gravity = null
        }
        // The timer is cancelled so that its finish callback cannot start MainActivity after
        // destruction.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils = null
        }
        // Passing null removes every pending callback and message, so a delayed loadOpenScreen
        // cannot fire after the activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }
}
