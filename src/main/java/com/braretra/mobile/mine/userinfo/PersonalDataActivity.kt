/*
 * Shows and edits the user's profile: avatar, nickname, birthday and gender. init registers
 * observers on the view model before calling getUserInfo_2, so each loaded UserInfo reaches
 * setData, which fills the views and binds click handlers that capture that same object. Birthday
 * and gender edits change fields on that object and pass it to updateUserInfo. A success hint
 * posts "userInfo_update" on LiveEventBus, and this screen also listens to that key, so a
 * successful save triggers a reload.
 */
package com.braretra.mobile.mine.userinfo

import android.animation.Animator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.setOnClickListener
import com.braretra.mobile.commond.showDayDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityPersonalDataBinding
import com.braretra.mobile.mine.userinfo.viewmodel.PersonalDataViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import de.hdodenhof.circleimageview.CircleImageView
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper
import java.text.SimpleDateFormat
import java.util.Date

class PersonalDataActivity : BaseMvvmActivity<ActivityPersonalDataBinding,PersonalDataViewModel>() {
    override fun setLayoutId(): Int {
        return R.layout.activity_personal_data
    }


    @SuppressLint("CheckResult")
    override fun init() {
        //出错时显示无网络布局并提示错误信息
        viewModel.isShowNetError.observe(this, Observer {
            val rl_no_netwoke = findViewById<RelativeLayout>(R.id.rl_no_netwoke)
            rl_no_netwoke.visibility = View.VISIBLE
            showToast(it)

        })

        // Each successful load hides the no-network overlay and refills the views, so a later
        // reload can recover the screen after an error.
        viewModel.userInfo.observe(this, androidx.lifecycle.Observer {
            val rl_no_netwoke = findViewById<RelativeLayout>(R.id.rl_no_netwoke)
            rl_no_netwoke.visibility = View.GONE
            setData(it)


        })
        // Only the exact hint text "资料更新成功" counts as success. Any other hint is shown only as a
        // toast and posts no reload.
        viewModel.updateHint.observe(this, androidx.lifecycle.Observer {
            showToast(it.hint)
            if (it.hint == "资料更新成功") {
                LiveEventBus.get<Boolean>("userInfo_update").post(true)
            }
        })
        // This call comes after the three observers are registered, so the first result already
        // has a receiver.
        viewModel.getUserInfo_2()
        // This key is both posted by this screen and observed here. A save here, or a post from
        // any other screen, refetches the profile.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, androidx.lifecycle.Observer {
            viewModel.getUserInfo_2()
        })


        val view = findViewById<TextView>(R.id.tv_back)
        view.onclick(mEventStream) {
            finish()
        }

    }

    /**
     * Returns the same back TextView that init binds to finish.
     */
    override fun getview(): View {
        return findViewById<TextView>(R.id.tv_back)
    }

    fun setData(info: UserInfo) {

        // If the image fails to load, Glide shows head_nor instead.
        Glide.with(this).load(info.pictureUrl).error(R.mipmap.head_nor).into(findViewById<CircleImageView>(R.id.iv_head))
        // An empty nickname or birthday leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(info.nickName)) {
            val tv_nickname = findViewById<TextView>(R.id.tv_nickname)
            tv_nickname.text = info.nickName
        }
        if (!TextUtils.isEmpty(info.birthday)) {
            val tv_birthday = findViewById<TextView>(R.id.tv_birthday)
            tv_birthday.text = info.birthday


        }
        val tv_sex = findViewById<TextView>(R.id.tv_sex)
        // The codes "1" and "2" map to male and female. Any other value, including null, shows
        // unknown.
        tv_sex.text =
            when (info.gender) {
                "1" -> "男"
                "2" -> "女"
                else ->
                    "未知"
            }

        // setData runs on every userInfo emission, so these listeners are rebound each time and
        // capture the latest info. The handler tells the tapped view apart by comparing it with
        // findViewById results.
        setOnClickListener(
                findViewById<TextView>(R.id.tv_nickname),
                findViewById<TextView>(R.id.tv_head_ortrait),
                findViewById<TextView>(R.id.tv_sex),
                findViewById<TextView>(R.id.tv_birthday),
                findViewById<TextView>(R.id.tv_briefintroduction)
        ) {
            if (it == findViewById<TextView>(R.id.tv_birthday)) {
                viewModel.buriedPoint("myProfile_dateOfBirth_click", "生日-个人资料", "click")
                // With no stored birthday, the picker opens at 1969-01-01.
                val birthday = if (!TextUtils.isEmpty(info.birthday)) {
                    "${info.birthday}"
                } else "1969-01-01"
                showDayDialog(birthday, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // A date later than the current instant is rejected with a toast, and no
                        // update is sent.
                        if (date!!.getTime() > Date().getTime()) {
                            showToast("生日选择不能大于当前时间");
                        } else {
                            // For example, picking 5 March 1990 stores "1990-03-05" on info and
                            // passes the same string with 1, whereas the gender sheet passes 0.
                            info.birthday = SimpleDateFormat("yyyy-MM-dd").format(date)
                            val birthday = SimpleDateFormat("yyyy-MM-dd").format(date);
                            viewModel.updateUserInfo(info, 1, birthday)

                        }
                    }

                })
            } else if (it == findViewById<TextView>(R.id.tv_head_ortrait)) {
                viewModel.buriedPoint("myProfile_uploadPic_click", "上传头像-个人资料", "click")
                val headView = findViewById<CircleImageView>(R.id.iv_head)
                // Avatar selection is handed to the view model along with this activity, the
                // visible head view and the current info.
                viewModel.selectorhead_ortrait(this, headView, info)
            } else if (it == findViewById<TextView>(R.id.tv_sex)) {
                viewModel.buriedPoint("myProfile_sex_click", "性别-个人资料", "click")
                showGenderDialog(info)
            } else if (it == findViewById<TextView>(R.id.tv_nickname)) {
                viewModel.buriedPoint("myProfile_name_click", "昵称点击-个人资料", "click")
                // The current info is posted on the "userInfo" key just before navigating, so the
                // nickname and introduction screens work on this object.
                LiveEventBus.get<UserInfo>("userInfo").post(info)
                readyGo(ChangeNikeNameActivity::class.java)
            } else if (it == findViewById<TextView>(R.id.tv_briefintroduction)) {
                viewModel.buriedPoint("myProfile_brief_click", "个人简介-个人资料", "click")
                LiveEventBus.get<UserInfo>("userInfo").post(info)
                readyGo(IntroductActiity::class.java)
            }
        }

    }

    /**
     * Opens a bottom-anchored, dimmed dialog that slides in and out from the bottom.
     */
    fun showGenderDialog(info: UserInfo) {
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_gender)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(content: View): Animator {
                    return AnimatorHelper.createBottomInAnim(content)
                }

                override fun createOutAnimator(content: View): Animator {
                    return AnimatorHelper.createBottomOutAnim(content)
                }
            })
            .onClick(Layer.OnClickListener { layer, v ->
                when(v.id){
                    R.id.tv_man->{
                        // Re-picking the gender already set sends no request. A change writes the
                        // code onto info first, then sends it with 0.
                        if(info.gender != "1"){
                            info.gender = "1"
                            viewModel.updateUserInfo(info,0,"1")
                        }
                    }
                    R.id.tv_woman->{
                        if(info.gender != "2"){
                            info.gender = "2"
                            viewModel.updateUserInfo(info,0,"2")
                        }
                    }
                }
                // Any of the three listed buttons, including cancel, closes the dialog after the
                // branch above runs.
                layer.dismiss()
            },R.id.tv_man,R.id.tv_woman,R.id.tv_cancel)
            .show()
    }

}
