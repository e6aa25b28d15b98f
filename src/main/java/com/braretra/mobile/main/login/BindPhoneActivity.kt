/*
 * Makes a user who arrived through a third-party login bind a phone number by requesting an SMS
 * code and then submitting it along with the third-party credential. init reads the login type and
 * credential from the launching intent and builds a 60-second countdown for the send button. It
 * then observes two view-model LiveData streams: isSend starts the countdown or shows a phone
 * warning, and loginghint closes the screen on success. Click handlers check field lengths before
 * calling getCode or bindByThirdPartyPhone, while two text watchers restyle and enable or disable
 * the bind button. The timer is created in init and cancelled in onDestroy.
 */
package com.braretra.mobile.main.login

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityBindPhoneBinding
import com.braretra.mobile.main.login.viewmodel.BindphoneActivityViewModle
import com.braretra.mobile.utils.CountDownTimerUtils
import kotlinx.android.synthetic.main.activity_bind_phone.*

//绑定手机号页面
class BindPhoneActivity:BaseMvvmActivity<ActivityBindPhoneBinding, BindphoneActivityViewModle>() {
    private  var mCountDownTimerUtils : CountDownTimerUtils?= null

//    登录类型（1微信登录 2qq登录）
    private var type: Int = 1

//  第三方登录唯一凭证
    private var code: String = ""

    override fun setLayoutId(): Int = R.layout.activity_bind_phone

    override fun init() {
        type = intent.getIntExtra("type", 1)//默认1
        // If the extra is missing, getStringExtra gives null and Kotlin's toString turns it into
        // the text "null", so code is never null.
        code = intent.getStringExtra("code").toString()
        if (type == 1){
            tv_bind_hint.text = "首次通过[微信]登录需绑定手机号"
        }else{
            tv_bind_hint.text = "首次通过[QQ]登录需绑定手机号"
        }
        // The timer runs 60000 ms in 1000 ms steps. The first lambda locks the button and shows
        // the remaining time divided by 1000, so 59000 ms reads [59]. The second lambda restores
        // the button when the countdown ends.
        mCountDownTimerUtils = CountDownTimerUtils(60 * 1000, 1000, {
            tv_send.isClickable = false
            tv_send.text = "秒后重新获取"
            tv_send.setTextColor(Color.parseColor("#999999"))
            tv_time.visibility = View.VISIBLE
            tv_time.text = "[${it / 1000}]"
        }, {
            tv_send.isClickable = true
            tv_send.text = "重新获取"
            tv_send.setTextColor(Color.parseColor("#1AAD19"))
            tv_time.visibility = View.GONE
        })
        // Every message is toasted. Only the exact success text starts the countdown, and the
        // invalid-phone text reveals the hint; any other message just shows the toast.
        viewModel.isSend.observe(this, Observer {
            showToast(it)
            if (!TextUtils.isEmpty(it) && it == "验证码发送成功") {
                //倒计时时间
                tv_phone_hint.visibility = View.GONE
                mCountDownTimerUtils!!.start()
            } else if(it == "手机号不合法"){
                tv_phone_hint.visibility = View.VISIBLE
            }
        })
        // Any other value, including an empty one, is toasted with a failure suffix and the screen
        // stays open.
        viewModel.loginghint.observe(this, Observer {
            if (!TextUtils.isEmpty(it) && it == "登录成功") {
                showToast("登录成功")
                finish()
            } else {
                showToast(it + ",登录失败")
            }
        })
//        获取验证码
        tv_send.onclick(mEventStream) {
            val phone = et_phone.text.toString()
            // Length is measured after trimming, so " 13800000000 " passes and the trimmed value
            // is what getCode receives.
            if (phone.trim().length != 11) {
                showToast("请输入正确手机号码")
                return@onclick
            }

            // The tracking event is recorded only after the length check passes, so rejected taps
            // are not counted.
            viewModel.buriedPoint("phoneBindPage_getCode_click", "获取验证码点击-绑定手机", "click")

            viewModel.getCode(et_phone.text.toString().trim())
        }
        iv_delete.onclick(mEventStream) {
            et_phone.text.clear()
            iv_delete.visibility = View.GONE
        }
        iv_close.onclick(mEventStream) {
            finish()
        }
//        手机号
        et_phone.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A non-empty phone shows the clear icon. An empty phone hides it and sets the
                // bind button's state from whether the code field is blank.
                if (!TextUtils.isEmpty(s.toString())) {
                    //有文字
                    iv_delete.visibility = View.VISIBLE
                } else {
                    iv_delete.visibility = View.GONE
                    val code_et = et_code.text.toString()
                    if (TextUtils.isEmpty(code_et.trim())) {
                        bt_bind.background = getDrawable(R.drawable.btn_press)
                        bt_bind.isEnabled = false
                        bt_bind.setTextColor(Color.parseColor("#999999"))
                    } else {
                        bt_bind.background = getDrawable(R.drawable.btn_selector)
                        bt_bind.isEnabled = true
                        bt_bind.setTextColor(Color.parseColor("#ffffff"))
                    }
                }
            }

        })
//        验证码
        et_code.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A non-empty code enables the button only when the phone field is also non-blank;
                // an empty code always disables it.
                if (!TextUtils.isEmpty(s.toString())) {
                    //有文字
                    val phone_et = et_phone.text.toString()
                    if (!TextUtils.isEmpty(phone_et.trim())) {
                        bt_bind.background = getDrawable(R.drawable.btn_selector)
                        bt_bind.isEnabled = true
                        bt_bind.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        bt_bind.background = getDrawable(R.drawable.btn_press)
                        bt_bind.isEnabled = false
                        bt_bind.setTextColor(Color.parseColor("#999999"))
                    }
                } else {
                    bt_bind.background = getDrawable(R.drawable.btn_press)
                    bt_bind.isEnabled = false
                    bt_bind.setTextColor(Color.parseColor("#999999"))
                }
            }

        })
        bt_bind.onclick(mEventStream) {
            //绑定按钮
          val phone =  et_phone.text.toString()
          // Both checks must pass before tracking and binding: 11 characters for the phone and 6
          // for the code, each counted after trimming.
          if(phone.trim().length != 11){
              showToast("请输入正确手机号码")
              return@onclick
          }
            val code_et = et_code.text.toString()
            if(code_et.trim().length != 6){
                showToast("请输入正确验证码")
                return@onclick
            }
            viewModel.buriedPoint("phoneBindPage_submitButton_click", "提交-绑定手机", "click")

            // The credential and type from the intent go along with the trimmed phone and code.
            viewModel.bindByThirdPartyPhone(et_phone.text.toString().trim(), et_code.text.toString().trim(), code, type)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started by the isSend observer; the !! assumes init has already
        // assigned the timer.
        mCountDownTimerUtils!!.cancel()
        mCountDownTimerUtils = null
    }
}
