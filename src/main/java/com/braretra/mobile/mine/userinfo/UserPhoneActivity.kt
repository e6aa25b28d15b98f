/*
 * Verifies the saved phone number with an SMS code, then moves on either to changing the number or
 * to cancelling the account, depending on the "type" intent extra. init reads the phone from
 * AppPrefsUtils, builds a 60-second resend countdown and observes two view model values. isSend
 * starts the countdown once sending succeeds, and loginghint picks the next screen after code
 * login. The send and submit clicks each log a tracking event chosen by type, then call getCode or
 * loginByCode with the same saved phone. onDestroy cancels the timer, which init creates.
 */
package com.braretra.mobile.mine.userinfo

import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityUserPhoneBinding
import com.braretra.mobile.mine.setting.CancellationActivity
import com.braretra.mobile.mine.userinfo.viewmodel.UserPhoneViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.CountDownTimerUtils
import kotlinx.android.synthetic.main.activity_user_phone.*

class UserPhoneActivity : BaseMvvmActivity<ActivityUserPhoneBinding, UserPhoneViewModel>() {
    override fun setLayoutId(): Int = R.layout.activity_user_phone
    private var mCountDownTimerUtils: CountDownTimerUtils? =
        null//60秒倒计时工具类
    // Read from the intent with a default of 0. A value of 0 leads to the phone-change path and
    // any other value takes the cancellation branches, although only 1 replaces the hint text.
    private var type = 0
    override fun init() {
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            tv_tag.text = "注销账号需验证手机号，确保本次操作是账号本人操作"
        }
        tv_phone.text = AppPrefsUtils.getString("user_phone")

        // Runs for 60000 ms in 1000 ms ticks. With 45000 ms remaining the label shows [45], and
        // tv_send stays unclickable until the finish callback turns it back on.
        mCountDownTimerUtils =
            CountDownTimerUtils(60000, 1000, { l ->
                tv_send.isClickable = false
                tv_send.text =  "秒后重新获取"
                tv_time.visibility = View.VISIBLE
                tv_time.text = "["+l / 1000+"]"
            }, {
                tv_send.isClickable = true
                tv_send.text = "重新获取"
                tv_time.visibility = View.GONE
            })
        // Every message is toasted, but the countdown starts only when the message equals the
        // exact success text, so this depends on that precise wording.
        viewModel.isSend.observe(this, {
            this@UserPhoneActivity.showToast(it)
            if (!TextUtils.isEmpty(it)) {
                if (it.equals("验证码发送成功")) {
                    mCountDownTimerUtils!!.start()
                }
            }
        })

        // Only the exact login-success text counts as a pass, and empty or any other text shows
        // the failure toast. On a pass, readyGoThenKill opens the next screen chosen by type.
        viewModel.loginghint.observe(this, {
            if (!TextUtils.isEmpty(it)) {
                if (it.equals("登录成功")) {
                    if (type == 0) {
                        this@UserPhoneActivity.showToast("校验成功,请输入新的手机号")
                        readyGoThenKill(ChangePhoneActivity::class.java)
                    } else {
                        this@UserPhoneActivity.showToast("校验成功")
                        readyGoThenKill(CancellationActivity::class.java)
                    }
                } else {
                    this@UserPhoneActivity.showToast("校验失败,请稍后重试")
                }
            } else {
                this@UserPhoneActivity.showToast("校验失败,请稍后重试")
            }
        })
        tv_send.onclick(mEventStream) {
            if (type == 0) {
                viewModel.buriedPoint(
                    "myProfile_numberChange_getcode_click",
                    "获取验证码点击-修改手机号","click"
                )
            } else {
                viewModel.buriedPoint(
                    "accountCancellation_numberVerify_getCode_click",
                    "获取验证码点击-验证手机号","click"
                )
            }
            viewModel.getCode(AppPrefsUtils.getString("user_phone"))
        }
        // Submit stays disabled, with the btn_press background, while the code field is empty.
        et_code.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_submit.background = getDrawable(R.drawable.btn_nor)
                    tv_submit.isEnabled = true
                } else {
                    tv_submit.background = getDrawable(R.drawable.btn_press)
                    tv_submit.isEnabled = false
                }
            }
        })
        tv_submit.onclick(mEventStream) {
            if (type == 0) {
                viewModel.buriedPoint(
                    "myProfile_numberChange_submitButton_click",
                    "提交-修改手机号","click"
                )
            } else {
                viewModel.buriedPoint(
                    "accountCancellation_numberVerify_submitButton_click",
                    "提交按钮点击-验证手机号","click"
                )
            }
            // The phone is read again from prefs rather than from tv_phone, and the code is
            // trimmed before it is sent.
            viewModel.loginByCode(
                AppPrefsUtils.getString("user_phone"),
                et_code.text.toString().trim().toString()
            )
        }
        tv_back.onclick(mEventStream) {
            finish()
        }
    }

    override fun getview(): View {
        return tv_back
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks, so the callbacks can no longer update views after
        // the activity is destroyed.
        mCountDownTimerUtils!!.cancel()
        mCountDownTimerUtils = null
    }
}
