/*
 * Lets the user edit their nickname. The field is prefilled from the cached name, and submission
 * goes through PersonalDataViewModel.updateUserInfo with type 3. A matching success hint saves the
 * trimmed name to preferences, broadcasts userInfo_update and closes the screen. The submit
 * button, clear icon and text watcher are wired only after the sticky userInfo event delivers a
 * UserInfo, which also fills the info field that both submit paths modify.
 */
package com.braretra.mobile.mine.userinfo

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.bean.UpDateHint
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityChangeNikeNameBinding
import com.braretra.mobile.mine.userinfo.viewmodel.PersonalDataViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ChangeNikeNameActivity :
    BaseMvvmActivity<ActivityChangeNikeNameBinding, PersonalDataViewModel>() {
    override fun getview(): View {
        return findViewById<TextView>(R.id.tv_back)
    }

    override fun init() {
        //获取缓存
        findViewById<EditText>(R.id.et_nickname).setText(AppPrefsUtils.getString("user_name"))
        // Starts the submit button in its enabled style, matching what the text watcher shows for
        // non-empty text.
        findViewById<TextView>(R.id.tv_submit).background = getDrawable(R.drawable.btn_nor)
        findViewById<TextView>(R.id.tv_submit).isEnabled = true
        findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_submit).setTextColor(Color.parseColor("#ffffff"))
        viewModel.updateHint.observe(this, object : Observer<UpDateHint> {
            override fun onChanged(hint: UpDateHint) {
                showToast(hint.hint)
                // Toasts every hint, but acts further only when the text is the success message
                // and the type is 3, the code this screen passes. Hints for other update types are
                // therefore only shown.
                if (hint.hint == "资料更新成功" && hint.type == 3) {
                    // Reads the field again rather than reusing the value that was sent, so the
                    // saved name is whatever the field holds, trimmed, when the hint arrives.
                    AppPrefsUtils.putString(
                        "user_name",
                        findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                    )
                    LiveEventBus.get<Boolean>("userInfo_update")
                        .post(true)
                    finish()
                }
            }

        })
        findViewById<TextView>(R.id.tv_back).onclick(mEventStream) {
            finish()
        }
        // Done on the keyboard submits exactly like the button. Returning true consumes the
        // action, while returning false for other actions lets the default handling run.
        findViewById<EditText>(R.id.et_nickname).setOnEditorActionListener { v, actionId, event ->
            if (actionId==EditorInfo.IME_ACTION_DONE){
                // The watcher disables the button when the field is empty, so Done on empty text
                // is consumed without sending anything.
                if (!findViewById<TextView>(R.id.tv_submit).isEnabled) return@setOnEditorActionListener true
                //埋点
                viewModel.buriedPoint("myPfofile_name_submitButton_click", "提交点击-设置昵称", "click")
                // Copies the trimmed name into info before the call. info is set only by the
                // sticky userInfo event below.
                info.name=findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                viewModel.updateUserInfo(
                    info,
                    3,
                    findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                )

                true
            }else
                false
        }

        //监听用户信息
        LiveEventBus
            .get("userInfo", UserInfo::class.java)
            .observeSticky(this, {
                // Sticky observation delivers the last posted UserInfo as soon as this screen
                // subscribes, and again on any later post.
                this.info=it
                findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object :
                    EasyWatcher() {

                    override fun afterTextChanged(s: Editable?) {
                        // Empty text switches to the pressed drawable, grey text, a disabled
                        // button and a hidden clear icon. Any other text restores the enabled
                        // look.
                        if (!TextUtils.isEmpty(s.toString())) {
                            findViewById<TextView>(R.id.tv_submit).background =
                                getDrawable(R.drawable.btn_nor)
                            findViewById<TextView>(R.id.tv_submit).isEnabled = true
                            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_submit).setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            findViewById<TextView>(R.id.tv_submit).background =
                                getDrawable(R.drawable.btn_press)
                            findViewById<TextView>(R.id.tv_submit).isEnabled = false
                            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_submit).setTextColor(Color.parseColor("#999999"))
                        }
                    }
                })
                // Clearing the text also fires the watcher, which then disables submit.
                findViewById<ImageView>(R.id.iv_delete).setOnClickListener { findViewById<EditText>(R.id.et_nickname).text.clear();findViewById<ImageView>(R.id.iv_delete).visibility=View.GONE }
                //提交
                findViewById<TextView>(R.id.tv_submit).onclick(mEventStream) {
                    //埋点
                    viewModel.buriedPoint("myPfofile_name_submitButton_click", "提交点击-设置昵称", "click")
                    info.name=findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                    viewModel.updateUserInfo(info,
                        3,
                        findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                    )
                }
            })
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_change_nike_name
    }

    /**
     * Assigned from the sticky userInfo event; both submit paths read and modify it.
     */
    lateinit var info: UserInfo
}
