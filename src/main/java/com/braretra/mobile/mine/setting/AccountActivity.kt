/*
 * Shows an account screen whose two entries both open UserPhoneActivity, differing only in the
 * "type" integer put in the Bundle and in the buriedPoint event logged first. onCreate calls init,
 * which registers the click handlers on mEventStream.
 */
package com.braretra.mobile.mine.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseActivity
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.mine.userinfo.UserPhoneActivity
import kotlinx.android.synthetic.main.activity_account.*

class AccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_account
    }

    override fun getview(): View? {
        return findViewById<TextView>(R.id.tv_back)
    }

    override fun init() {
        tv_back.onclick(mEventStream){finish()}
        tv_account.onclick(mEventStream){
            buriedPoint("accountAndSafe_accountCancellation_click","注销账号点击-账号与安全","click")
            val bundle = Bundle()
            // The account cancellation entry sends type 1 and the change-phone entry below sends 0
            // to the same screen, so this value is the only thing that tells the two requests
            // apart.
            bundle.putInt("type",1)
            readyGo(UserPhoneActivity::class.java,bundle)
        }
        tv_changePhone.onclick(mEventStream){
            buriedPoint("myProfile_numberChange_click","修改手机号-个人资料","click")
            val bundle = Bundle()
            bundle.putInt("type",0)
            readyGo(UserPhoneActivity::class.java,bundle)
        }
    }
}
