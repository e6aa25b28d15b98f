/*
 * Shows the app's about screen, with a version label, a back button and two document links.
 * onCreate calls init, which sets the version text and wires each click handler through onclick
 * with mEventStream. Both document links go through toProtocolActivity, which records a
 * buriedPoint event and then passes the "url" and "title" values in a Bundle to readyGo, opening
 * ProtocolActivity.
 */
package com.braretra.mobile.mine.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseActivity
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.getVersionName
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.main.activity.ProtocolActivity
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun getview(): View? {
        return findViewById<TextView>(R.id.tv_back)
    }

    override fun init() {
        var versionName = getVersionName(this)
        // The version label is only overwritten when getVersionName returns a non-empty value;
        // otherwise it keeps whatever text it already has.
        if (!TextUtils.isEmpty(versionName)) {
            tv_version_name.text = "版本$versionName"
        }
        tv_back.onclick(mEventStream) {
            finish()
        }
        tv_user_agreement.onclick(mEventStream) {
            // 点击用户协议
            toProtocolActivity( "用户协议", "https://static.company.example/app/agreement.html")

        }
        tv_privacy_policy.onclick(mEventStream) {
            // 点击隐私政策
            toProtocolActivity( "隐私权政策", "https://static.company.example/app/privacy_policy.html")
        }

    }

    // 记录埋点后打开协议页面
    fun toProtocolActivity(title: String, url: String) {
        // Both links log the same event key, so the event alone does not show which document was
        // opened.
        buriedPoint("setting_about_termsPage_click", "协议入口点击-关于我们", "click")
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title",title)
        readyGo(ProtocolActivity::class.java, bundle)
    }
}
