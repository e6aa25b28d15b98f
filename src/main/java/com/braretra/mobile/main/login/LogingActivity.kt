/*
 * Drives a login screen where the user signs in with a phone number and SMS code, or through
 * WeChat or QQ, and hands each attempt to the view model. init wires everything in one pass: it
 * reads the "type" extra, registers the WeChat API, builds the resend countdown and styles the
 * agreement links. It then observes viewModel.isSend and viewModel.loginghint and attaches the
 * click and text listeners. The code, WeChat and QQ buttons all require isCheck, the consent flag
 * toggled by the hint text or the check icon. WeChat codes arrive through the "wechat_code" bus
 * event and QQ tokens through onActivityResult, and each is forwarded only while the
 * "isOneKeyLoging" preference is false, which both buttons set before starting.
 */
package com.braretra.mobile.main.login

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.content.Intent
import androidx.lifecycle.Observer
import com.braretra.mobile.R
import com.braretra.mobile.application.BaseApplication
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityLogingBinding
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.login.viewmodel.LogingActivityViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.CountDownTimerUtils
import com.braretra.mobile.utils.MyURLSpan
import com.braretra.mobile.utils.NetWorkUtils
import com.braretra.mobile.utils.QQLoginUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import kotlinx.android.synthetic.main.activity_loging.*

class LogingActivity : BaseMvvmActivity<ActivityLogingBinding, LogingActivityViewModel>() {
    // Consent flag for the user agreement and privacy policy. It starts unchecked, is flipped by
    // both tv_hint and iv_check, and gates the code, WeChat and QQ login actions.
    var isCheck = false
    private lateinit var api: IWXAPI
    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    // Caller-supplied mode that defaults to 1 when the extra is missing. Only the value 2 makes a
    // successful login open MainActivity; any other value just finishes this screen.
    private var type: Int = 1
    override fun onCreate(outInstanceState: Bundle?) {
        super.onCreate(outInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        type = intent.getIntExtra("type", 1)
        // The api is lateinit and only assigned here, so init must run before
        // isWXAppInstalledAndSupported or sendReq is used.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID")

            val strSpan = SpannableString(getString(R.string.loging_hint))

        // Runs for 60000 ms with 1000 ms ticks, keeping tv_send unclickable. tv_time shows the
        // whole seconds left, so 42000 ms remaining displays as [42]. On finish the button becomes
        // clickable again with the resend text.
        mCountDownTimerUtils = CountDownTimerUtils(
                60000,
                1000,
                onMyTick = {
                    tv_send.isClickable = false
                    tv_send.text = "秒后重新获取"
                    tv_send.setTextColor(Color.parseColor("#999999"))
                    tv_time.visibility = View.VISIBLE
                    tv_time.text = "[${it / 1000}]"
                },
                onMyFinish = {
                    tv_send.isClickable = true
                    tv_send.text = "重新获取"
                    tv_send.setTextColor(Color.parseColor("#1AAD19"))
                    tv_time.visibility = View.GONE
                }
        )


        // The offsets are fixed character positions in loging_hint: 12 to 16 and 17 to the end.
        // Editing that string resource means these ranges must be moved to match.
        strSpan.setSpan(MyURLSpan(this, "https://static.app-host.example/app/agreement.html", "用户协议"), 12, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        strSpan.setSpan(ForegroundColorSpan(Color.parseColor("#1AAD19")), 12, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        strSpan.setSpan(MyURLSpan(this, "https://static.app-host.example/app/privacy_policy.html", "隐私权政策"), 17, strSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        strSpan.setSpan(ForegroundColorSpan(Color.parseColor("#1AAD19")), 17, strSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        tv_hint.text = strSpan

        // A transparent highlight means tapping a link leaves no tinted background, and
        // LinkMovementMethod is what makes the URL spans respond to taps.
        tv_hint.highlightColor = Color.parseColor("#00000000")
        tv_hint.movementMethod = LinkMovementMethod.getInstance()
        /**
         *用户协议
         */
        tv_hint.setOnClickListener {
            // The hint text acts as a second toggle for the same flag, and iv_check's selected
            // state is kept in sync with it.
            isCheck = !isCheck
            iv_check.isSelected = isCheck

        }
        iv_check.setOnClickListener {
            isCheck = !isCheck
            iv_check.isSelected = isCheck
        }

        /**
         * 发送验证码回调
         */
        viewModel.isSend.observe(this, Observer {
            // Every message is shown as a toast. Only the exact success text starts the countdown,
            // and only the invalid-number text reveals tv_phone_hint.
            showToast(it)
            if (!TextUtils.isEmpty(it) && it.equals("验证码发送成功")) {
                tv_phone_hint.visibility = View.GONE
                mCountDownTimerUtils?.start()
            } else if (it.equals("手机号不合法")) {
                tv_phone_hint.visibility = View.VISIBLE
            }
        })
        /**
         * 登录结果回调：
         */
        viewModel.loginghint.observe(this, Observer {
            if (!TextUtils.isEmpty(it) && it.equals("登录成功")) {
                showToast("登录成功")
                // Posts "userInfo_update" on the bus so that observers elsewhere refresh user info
                // before this screen leaves.
                LiveEventBus.get<Boolean>("userInfo_update").post(true)
                if (type == 2){
                    readyGoThenKill(MainActivity::class.java)
                }else finish()
            } else {
               if (it.contains("微信未绑定用户")){
                    // An unbound-account message must contain a "+" followed by the code, or
                    // split[1] throws. For example, a message ending in "+abc" yields the code
                    // "abc". The bind screen receives type 1 for WeChat and type 2 for QQ.
                    val split = it.split("+")
                    val code = split[1]
                    var bundle = Bundle()
                    bundle.putInt("type",1)
                    bundle.putString("code",code)
                    ActivityManager.currentActivity().readyGoThenKill(BindPhoneActivity::class.java, bundle)
                   showToast("微信未绑定用户,请先绑定用户")
                }else if (it.contains("QQ未绑定用户")){
                    val split = it.split("+")
                    val code = split[1]
                    val bundle = Bundle()
                   bundle.putInt("type",2)
                   bundle.putString("code",code)
                   ActivityManager.currentActivity().readyGoThenKill(BindPhoneActivity::class.java, bundle)
                   showToast("QQ未绑定用户,请先绑定用户")

                }else {
                   showToast(it)
               }
            }
        })
        /**
         * 发送验证码
         */
        tv_send.onclick(mEventStream) {
            // Requesting a code only needs 11 characters after trimming. Any finer check happens
            // in viewModel.getCode, whose invalid-number reply reveals tv_phone_hint.
            if (et_phone.text.toString().trim().length != 11) {
                showToast("请输入正确手机号码")
            } else {
                viewModel.buriedPoint("phoneLoginPage_getCode_click","获取验证码点击-验证码","click")
                viewModel.getCode(et_phone.text.toString().trim())
            }

        }
        /**
         * 清除手机号码
         */
        iv_delete.onclick(mEventStream) {
            // Clearing a non-empty field also fires the phone watcher, which hides the delete icon
            // and updates the login button as well.
            et_phone.text.clear()
            iv_delete.visibility = View.GONE
            tv_phone_hint.visibility = View.GONE
        }
        /**
         * 关闭页面
         */
        iv_close.onclick(mEventStream) {
            finish()
        }
        /**
         * 手机号输入监听回调
         */
        et_phone.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Any edit hides the invalid-number hint. The login button is only re-evaluated
                // when the field becomes empty, and it stays enabled then if a code is still
                // typed: an empty phone field with code "123456" leaves it enabled.
                tv_phone_hint.visibility = View.GONE
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_delete.visibility = View.VISIBLE
                }else{
                    iv_delete.visibility = View.GONE
                if (TextUtils.isEmpty(et_code.text.toString().trim())){
                    bt_login.background = getDrawable(R.drawable.btn_press)
                    bt_login.isEnabled = false
                    bt_login.setTextColor(Color.parseColor("#999999"))
                }else{
                    bt_login.background = getDrawable(R.drawable.btn_selector)
                    bt_login.isEnabled = true
                    bt_login.setTextColor(Color.parseColor("#ffffff"))
                }

                }
            }
        }
        )

        /**
         * 验证码输入监听回调
         */

        et_code.addTextChangedListener(object : EasyWatcher() {

            // The button is enabled whenever both fields are non-empty. Length rules are only
            // checked on click, so a 3-digit code still enables it.
            override fun afterTextChanged(s: Editable?) {
                //按钮状态处理
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(et_phone.text.toString().trim())) {
                   bt_login.background = getDrawable(R.drawable.btn_selector)
                   bt_login.isEnabled = true
                   bt_login.setTextColor(Color.parseColor("#ffffff"))
                }else{
                    bt_login.background = getDrawable(R.drawable.btn_press)
                    bt_login.isEnabled = false
                    bt_login.setTextColor(Color.parseColor("#999999"))
                }
            }
        })

        /**
         * 登录点击
         */
        bt_login.onclick(mEventStream) {
            // Checks run in order: phone length 11, then code length 6, then consent. The first
            // failure shows its toast and stops the login.
            if (et_phone.text.toString().trim().length != 11) {
                showToast("请输入正确手机号码")
                return@onclick
            }
            if (et_code.text.toString().trim().length != 6) {
                showToast("请输入正确验证码")
                return@onclick
            }
            if (!isCheck) {
                showToast("请勾选同意用户协议和隐私权政策")
                return@onclick
            }
            viewModel.buriedPoint("phoneLoginPage_loginButton_click","登录点击-验证码","click")
            viewModel.loginByCode(et_phone.text.toString().trim(),et_code.text.toString().trim())
        }

        /**
         * 微信登录
         */
        tv_wechate_login.onclick(mEventStream) {
            // Consent is checked here before network and installation, while the QQ path checks
            // installation first.
            if (!isCheck) {
                showToast("请勾选同意用户协议和隐私权政策")
                return@onclick
            }
            if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!)) {
                showToast("网络错误，请检查网络")
                return@onclick
            }
            if (!isWXAppInstalledAndSupported()) {
                showToast("您的设备未安装微信客户端，请先安装微信")
            } else {
                viewModel.buriedPoint("phoneLoginPage_wxLogin_click","微信登录点击-验证码","click")
                val req = SendAuth.Req()
                // The resulting authorization code comes back through the "wechat_code" bus event
                // observed at the end of init, not through this call.
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_wx_login"
                api.sendReq(req)
                // Setting isOneKeyLoging to false lets that bus observer forward the code to
                // loginByWx.
                AppPrefsUtils.putBoolean("isOneKeyLoging",false)
            }
        }
        /**
         * qq登录
         */
        tv_qq_login.onclick(mEventStream) {
            if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!)) {
                showToast("网络错误，请检查网络")
                return@onclick
            }
            if (!QQLoginUtils.mTencent.isQQInstalled(this)) {
                showToast("您的设备未安装QQ，请先安装QQ")
            } else {
                if (!isCheck) {
                    showToast("请勾选同意用户协议和隐私权政策")
                    return@onclick
                }
                viewModel.buriedPoint("phoneLoginPage_qqLogin_click","QQ登录点击-验证码","click")
                AppPrefsUtils.putBoolean("isOneKeyLoging",false)
                QQLoginUtils.apply {
                    // The lambda only shows a failure toast. The token and openId are read later
                    // in onActivityResult.
                    loginByQQ(this@LogingActivity) {
                        this@LogingActivity.showToast("qq登录失败")
                    }
                }
            }
        }
        LiveEventBus.get("wechat_code",String::class.java).observe(this, Observer {
            // Empty codes, and codes that arrive while isOneKeyLoging is true, are ignored here.
            if(!TextUtils.isEmpty(it) && !AppPrefsUtils.getBoolean("isOneKeyLoging")){
                viewModel.loginByWx(it)
            }
        })
    }


    override fun setLayoutId(): Int = R.layout.activity_loging
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks that would otherwise keep updating this activity's views after it
        // is destroyed.
        mCountDownTimerUtils?.cancel()
        mCountDownTimerUtils = null
    }

    // Returns only the installation state; no API version or support level is checked.
    private fun isWXAppInstalledAndSupported(): Boolean =
            //判断手机上是否安装了微信
             api.isWXAppInstalled

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_LOGIN is the Tencent SDK's request code. The result goes to the shared listener
        // before the token and openId are sent to the view model.
        if (requestCode == Constants.REQUEST_LOGIN){
            // Cancelled or failed results under REQUEST_LOGIN are dropped without any message to
            // the user.
            if (resultCode == Activity.RESULT_OK){
                Tencent.onActivityResultData(requestCode,resultCode,data,QQLoginUtils.iUiListener)
                Tencent.handleResultData(data, QQLoginUtils.iUiListener)
                // Uses the same isOneKeyLoging gate as the WeChat bus observer.
                if (!AppPrefsUtils.getBoolean("isOneKeyLoging")){
                    viewModel.loginByQQ(QQLoginUtils.mTencent.accessToken, QQLoginUtils.mTencent.openId)
                }
            }
        }
    }


    // Only delegates to the superclass; no extra behaviour is added on close.
    override fun finish() {
        super.finish()
    }
}
