/*
 * Runs the screen for changing the login phone number. Sending a code for an 11-character number
 * starts a 60-second resend cooldown. Typing a code enables submit, which opens a confirm dialog
 * that has its own 10-second countdown label. Confirming calls viewModel.updatePhone, and the view
 * model's LiveData results switch the layout and set the success flag that later decides where
 * back and completion navigate. The timers and the dialog are released in onDestroy.
 */
package com.braretra.mobile.mine.userinfo

import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button

import androidx.lifecycle.Observer

import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showNoteDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityChangePhoneBinding
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.mine.setting.AccountActivity
import com.braretra.mobile.mine.setting.SettingActivity
import com.braretra.mobile.mine.userinfo.viewmodel.ChangePhoneViewModel
import com.braretra.mobile.utils.CountDownTimerUtils

import kotlinx.android.synthetic.main.activity_change_phone.*

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer

/**
 * 修改手机号码
 */
class ChangePhoneActivity : BaseMvvmActivity<ActivityChangePhoneBinding, ChangePhoneViewModel>() {

    /**
     * Set only by the changePhoneHint observer and read by onBackPressed to pick the exit route.
     */
    private var isChagePhoneSuccess = false
    /**
     * Holds the confirm dialog built by showchangePhoneDialog; the dialog's click handler, the
     * second timer's callbacks and onDestroy all reach it through this field.
     */
    private var gravity: DialogLayer? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun getview(): View {
        return tv_back
    }


    /**
     * Timer 1 drives the resend cooldown on the send button; timer 2 drives the confirm-button
     * countdown inside the dialog.
     */
    private var mCountDownTimerUtils1: CountDownTimerUtils? = null
    private var mCountDownTimerUtils2: CountDownTimerUtils? = null

    override fun init() {
        // Runs 60000 ms with 1000 ms ticks; the tick value is divided by 1000 for display, so
        // 45000 shows as [45]. The send button stays unclickable until the finish callback
        // restores it.
        mCountDownTimerUtils1 = CountDownTimerUtils(60000, 1000, {
            tv_send.isClickable = false
            tv_send.text = "秒后重新获取"
            tv_time.visibility = View.VISIBLE
            tv_time.text = "[${it / 1000}]"
        }, {
            tv_send.isClickable = true
            tv_send.text = "重新获取"
            tv_time.visibility = View.GONE
        })
        // Every message is toasted, but the cooldown starts only when the message equals the exact
        // success text.
        viewModel.isSend.observe(this, Observer {
            showToast(it)
            if (!TextUtils.isEmpty(it) &&
                    it == "验证码发送成功") {
                mCountDownTimerUtils1!!.start()
            }
        })
        // Any other message, including an empty one, is treated as failure, clears the flag and is
        // shown in a note dialog.
        viewModel.changePhoneHint.observe(this, Observer {
            if (!TextUtils.isEmpty(it) && it == "修改成功") {
                isChagePhoneSuccess = true
                ll_changeSuccess.visibility = View.VISIBLE
                tv_submit.visibility = View.GONE
                rl_phone.visibility = View.GONE
                rl_code.visibility = View.GONE
                tv_changehint.visibility = View.GONE
                // The new number is read back from the input field at the moment the result
                // arrives.
                tv_changeSuccess.text = "您已成功修改登录手机号码为:" +
                        et_phone.text.toString().trim() + ",即将退出登录，请使用新手机号登录"
            } else {
                isChagePhoneSuccess = false
                showNoteDialog("修改失败", it, "确定") {}
            }
        })
        tv_back.onclick(mEventStream) { onBackPressed() }
        // Closes the account and settings activities through ActivityManager before handing off to
        // readyGoThenKill with MainActivity.
        bt_complete.onclick(mEventStream) {
            viewModel.buriedPoint("myPforile_numberChange_resultButton_click",
                    "完成点击-修改结果","click")
            ActivityManager.finishActivityclass(AccountActivity::class.java)
            ActivityManager.finishActivityclass(SettingActivity::class.java)
            readyGoThenKill(MainActivity::class.java)
        }
        tv_send.onclick(mEventStream) {
            viewModel.buriedPoint("myPfofile_numberChange_new_getcode_click",
                    "获取验证码点击-设置新手机号","click")
            // Only the trimmed length is checked, so a 10-character entry gets a toast and no
            // request is sent.
            if ((et_phone.text.toString().trim()).length != 11) {
                showToast("请输入正确手机号码")
            } else {
                viewModel.getCode(et_phone.text.toString().trim())
            }
        }
        // Submit is enabled only while the code field is non-empty, and its background changes to
        // match.
        et_code.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty((s.toString()))) {
                    tv_submit.background = getDrawable(R.drawable.btn_nor)
                    tv_submit.isEnabled = true
                } else {
                    tv_submit.background = getDrawable(R.drawable.btn_press)
                    tv_submit.isEnabled = false
                }
            }
        })
        tv_submit.onclick(mEventStream) {
            // This path checks the phone field only for emptiness, not for the 11-character length
            // used when sending.
            if (TextUtils.isEmpty(et_phone.text.toString().trim())) {
                showToast("请输入新的手机号")
            } else {
                showchangePhoneDialog()
            }
        }
    }

    /**
     * Builds a new dialog on each call and replaces the field. It cannot be dismissed by touching
     * outside. Cancel finishes the whole activity, confirm sends the phone and code, and the
     * dialog is dismissed after either button.
     */
    fun showchangePhoneDialog(): Unit {
        gravity = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_changephone)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
        gravity!!.onClick({ anyLayer: Layer, v: View ->
            when (v.id) {
                R.id.mbt_cancel -> {
                    finish()
                }
                R.id.bt_confirm -> {
                    viewModel.updatePhone(et_phone.text.toString().trim(), et_code.text.toString().trim())
                }
            }
            gravity!!.dismiss()
        }, R.id.bt_confirm, R.id.mbt_cancel)

        gravity!!.show()
        // Counts 10000 ms by 1000 ms, so the label reads 确定(9) and so on; on finish the plain
        // label and the enabled-style background are restored.
        mCountDownTimerUtils2 = CountDownTimerUtils(10000, 1000, {
            gravity!!.getView<Button>(R.id.bt_confirm)!!.text = "确定(${it / 1000})"
        }, {
            gravity!!.getView<Button>(R.id.bt_confirm)!!.text = "确定"
            gravity!!.getView<Button>(R.id.bt_confirm)!!.background = getDrawable(R.drawable.btn_nor)
        })
        mCountDownTimerUtils2!!.start()
    }

    /**
     * After a successful change, back closes AccountActivity and goes to MainActivity instead of
     * only finishing this screen.
     */
    override fun onBackPressed() {
        if (isChagePhoneSuccess) {
            ActivityManager.finishActivityclass(AccountActivity::class.java)
            readyGoThenKill(MainActivity::class.java)
        } else {
            finish()
        }

    }

    /**
     * Cancels both timers so their callbacks stop touching views after destruction; the dialog is
     * dismissed and cleared only if it is still shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mCountDownTimerUtils1 != null) {
            mCountDownTimerUtils1?.cancel()
            mCountDownTimerUtils1 = null
        }
        if (mCountDownTimerUtils2 != null) {
            mCountDownTimerUtils2?.cancel()
            mCountDownTimerUtils2 = null
        }
        if (gravity != null) {
            if (gravity!!.isShown) {
                gravity!!.dismiss()
                gravity = null
            }
        }

    }

}
