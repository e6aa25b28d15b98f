/*
 * Lets the user edit a personal introduction of up to 30 counted characters and submit it. Nothing
 * is wired until a sticky "userInfo" event arrives on LiveEventBus, so the field, counter, back
 * and submit controls only work once a UserInfo has been posted. Submitting passes the trimmed
 * text to PersonalDataViewModel.updateUserInfo with type 3. The updateHint observer then shows the
 * hint and, on success for type 3, posts "userInfo_update" and closes.
 */
package com.braretra.mobile.mine.userinfo

import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityIntroductActiityBinding
import com.braretra.mobile.mine.userinfo.viewmodel.PersonalDataViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 个人简介
 * */
class IntroductActiity :BaseMvvmActivity<ActivityIntroductActiityBinding, PersonalDataViewModel>(){
    /**
     * Assigned only inside the sticky observer; as a lateinit property it throws if read before
     * the first event.
     */
    lateinit var info: UserInfo

    override fun getview() = findViewById<TextView>(R.id.tv_back)
    override fun setLayoutId() =R.layout.activity_introduct_actiity
    override fun init() {
        // observeSticky hands over the last posted UserInfo right away, so this screen still gets
        // data that was posted before it opened.
        LiveEventBus.get("userInfo", UserInfo::class.java).observeSticky(
            this,
            object : Observer<UserInfo> {
                override fun onChanged(it: UserInfo?) {
                    info = it!!
                    if (!TextUtils.isEmpty(info.introduce)){
                        findViewById<EditText>(R.id.et_introduce).setText(info.introduce)
                        findViewById<TextView>(R.id.tv_submit).background = getDrawable(R.drawable.btn_nor)
                        findViewById<TextView>(R.id.tv_submit).isEnabled = true
                        // The counter shows the current length over 30, for example an
                        // introduction of "hello" shows "5/30".
                        findViewById<TextView>(R.id.tv_num).text = "${info.introduce!!.length}/30"
                    }
                    //返回
                    findViewById<TextView>(R.id.tv_back).onclick(mEventStream){
                        finish()
                    }
                    findViewById<EditText>(R.id.et_introduce).addTextChangedListener(object : EasyWatcher() {
                        override fun afterTextChanged(s: Editable?) {
                            findViewById<TextView>(R.id.tv_num).text = "${s.toString().length}/30"
                            // Only a fully empty field disables submit and swaps in the btn_press
                            // background; any other text enables it.
                            if (!TextUtils.isEmpty(s.toString())){
                                findViewById<TextView>(R.id.tv_submit).background = getDrawable(R.drawable.btn_nor)
                                findViewById<TextView>(R.id.tv_submit).isEnabled = true
                            }else{
                                findViewById<TextView>(R.id.tv_submit).background = getDrawable(R.drawable.btn_press)
                                findViewById<TextView>(R.id.tv_submit).isEnabled = false
                            }
                        }
                    })

                    findViewById<TextView>(R.id.tv_submit).onclick(mEventStream){
                        // The trimmed text is stored in info and also passed on its own, and 3 is
                        // the type the updateHint observer checks for.
                        info.introduce = findViewById<EditText>(R.id.et_introduce).text.toString().trim()
                        viewModel.updateUserInfo(info,3,findViewById<EditText>(R.id.et_introduce).text.toString().trim())
                    }
                }
            }
        )

        viewModel.updateHint.observe(this, Observer {
            showToast(it.hint)
            // Success is matched on the exact hint text together with type 3, so results for other
            // update types from the same view model do not close this screen.
            if (it.hint == "资料更新成功"&&it.type==3){
                LiveEventBus.get<Boolean>("userInfo_update").post(true)
                finish()
            }
        })
    }
}
