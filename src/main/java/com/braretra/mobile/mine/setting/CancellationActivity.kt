/*
 * Runs the account cancellation screen. The user ticks the agreement row, presses confirm, and
 * gets a dialog whose confirm option only unlocks after a countdown; that option calls the view
 * model's cancellation. The Boolean result comes back through LiveData and either switches the
 * screen to a success state and clears the stored login values, or shows a failure toast. The
 * isCanCletion flag links the observer to the confirm button and the back key: once it is set,
 * both leave the flow instead of asking again. onDestroy tears down the dialog and the timer.
 */
package com.braretra.mobile.mine.setting

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityCancellationBinding
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.mine.setting.viewmodel.CancellationViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.CountDownTimerUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.activity_cancellation.*

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.dialog.DialogLayer

class CancellationActivity : BaseMvvmActivity<ActivityCancellationBinding, CancellationViewModel>() {

    /**
     * Shared by showMyConfirmDialog, the countdown callbacks and onDestroy; each press that opens
     * the dialog replaces it with a new layer.
     */
    var dialog: DialogLayer?=null

    private var isCheck = false
    /**
     * Set only by a true cancellation result and never cleared; it turns bt_confirm from opening
     * the dialog into leaving to MainActivity.
     */
    private var isCanCletion = false

    private var mCountDownTimerUtils: CountDownTimerUtils? = null

    override fun init() {
        //网络异常
        viewModel.isShowNetError.observe(this,  object : Observer<String>{
            override fun onChanged(t: String) {
                this@CancellationActivity.showToast(t)
            }
        })

        //是否注销成功
        viewModel.cancellationIsSuccess.observe(this,object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                // Success hides the warning texts and the check row, shows the done icon and text,
                // and relabels the button. The user stays on this screen until they press it or go
                // back.
                if (t!!){
                    isCanCletion=true
                    tv_title.visibility= View.GONE
                    tv_hint3.visibility=View.GONE
                    tv_hint4.visibility=View.GONE
                    rl_check.visibility=View.GONE
                    tv_hint1.visibility=View.GONE
                    tv_hint2.visibility=View.GONE
                    iv_cancellation.visibility=View.VISIBLE
                    tv_cancellation.visibility=View.VISIBLE
                    bt_confirm.text="确认"

                    // Login flag, token, id, phone and name are blanked locally. The
                    // userInfo_update event lets other screens subscribed to it refresh their user
                    // display.
                    AppPrefsUtils.putBoolean("is_login", false)
                    AppPrefsUtils.putString("Authorization", "")
                    AppPrefsUtils.putString("id", "")
                    AppPrefsUtils.putString("user_phone", "")
                    AppPrefsUtils.putString("user_name", "")
                    LiveEventBus.get<Boolean>("userInfo_update").post(true)
                }else{
                    this@CancellationActivity.showToast("注销失败，请稍后重试")
                }
            }
        })


        val spannable = SpannableString("3.账号注销后,将无法恢复,请谨慎操作")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF4C00"))
        // The end index is exclusive, so characters 2 through 13 get the color: everything after
        // the leading "3." up to and including the comma after the can't-be-recovered phrase.
        spannable.setSpan(colorSpan, 2,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_hint4.setText(spannable)

        //返回键
        tv_back.onclick(compositeDisposable = mEventStream) {
            onBackPressed()
        }
        //切换选择状态
        rl_check.onclick(compositeDisposable = mEventStream) {
            setView()
        }

        // This is the same button before and after success. It closes the two settings activities
        // beneath before opening MainActivity, so that those activities are not left on the stack.
        bt_confirm.onclick(compositeDisposable = mEventStream){
            if (isCanCletion){
               ActivityManager.finishActivityclass(AccountActivity::class.java)
                ActivityManager.finishActivityclass(SettingActivity::class.java)
                readyGoThenKill(MainActivity::class.java) }
            else
                showMyConfirmDialog()
        }

    }

    fun  showMyConfirmDialog() {
        dialog = AnyLayer.dialog(this)
            .contentView(R.layout.dialog_confirm)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
        dialog!!.show()
        // The countdown runs 6000 ms in 1000 ms steps and shows whole seconds left by integer
        // division; for example, 4200 ms remaining displays 4.
        mCountDownTimerUtils =
            CountDownTimerUtils(6000, 1000,
                onMyTick = { millisUntilFinished->
                    (dialog!!.getView<View>(R.id.tvConfirmSure) as TextView).text =
                        "确认（${millisUntilFinished / 1000}）"
                },

                onMyFinish = {
                    (dialog!!.getView<View>(R.id.tvConfirmSure) as TextView).text =
                        "确认注销"

                    (dialog!!.getView<View>(R.id.tvConfirmSure) as TextView).setTextColor(
                            Color.parseColor("#333333")
                    )

                    (dialog!!.getView<View>(R.id.tvConfirmSure) as TextView).setOnClickListener(object :
                            View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog!!.dismiss()
                            // The dialog is dismissed before the request. The outcome then arrives
                            // only through the cancellationIsSuccess observer.
                            viewModel.cancellation()
                        }
                    })

                })
        mCountDownTimerUtils!!.start()
        (dialog!!.getView<View>(R.id.tvTitle) as TextView).text = "确认注销"
        (dialog!!.getView<View>(R.id.tvContent) as TextView).text =
            "账号注销后无法恢复,是否确认注销?"
        (dialog!!.getView<View>(R.id.tvConfirmCancel) as TextView).text = "取消"
        (dialog!!.getView<View>(R.id.tvTitle) as TextView).text = "注销账号"
        (dialog!!.getView<View>(R.id.tvConfirmSure) as TextView).setTextColor(
                Color.parseColor("#999999")
        )
        //取消注销账号
        (dialog!!.getView<View>(R.id.tvConfirmCancel) as TextView).setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }
        })
    }

    /**
     * Each tap flips isCheck. The check icon's selected state and the button's clickability and
     * background follow it, so a second tap disables confirm again.
     */
    private fun setView(){
        isCheck = !isCheck
        iv_check.setSelected(isCheck)
        if (isCheck){
            bt_confirm.setClickable(true)
            bt_confirm.background=getDrawable(R.drawable.btn_nor)
        }else{
            bt_confirm.setClickable(false)
            bt_confirm.background=getDrawable(R.drawable.btn_press)
        }
    }

    /**
     * The timer callbacks dereference dialog with !!, so the timer is cancelled and both
     * references are cleared when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils = null
        }

    }

    override fun getview(): View =tv_back

    override fun setLayoutId(): Int = R.layout.activity_cancellation

    override fun onBackPressed() {
        // After a successful cancellation, backing out also closes AccountActivity and
        // SettingActivity and records a click event, so the user does not return to the account
        // settings.
        if(isCanCletion) {
            viewModel.buriedPoint("accountCancellation_accountCancellation_finishButton_click","确认按钮点击-注销账号成功","click")
            ActivityManager.finishActivityclass(AccountActivity::class.java)
            ActivityManager.finishActivityclass(SettingActivity::class.java)
        }
        finish()
    }
}
