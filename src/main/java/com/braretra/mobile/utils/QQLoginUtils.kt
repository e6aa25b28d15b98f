/*
 * Wraps one shared QQ SDK instance for QQ login and for sharing a link to a QQ friend. Results
 * come back asynchronously through the two listener objects held in the companion, not as return
 * values. After a successful login, the listener reads the openid, token and expiry from the
 * returned JSON and stores them on the same mTencent, so later SDK calls use that session. Any
 * failure or cancel only shows a toast.
 */
package com.braretra.mobile.utils

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.braretra.mobile.application.BaseApplication
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

class QQLoginUtils {
    companion object {
        /**
         * Created when the companion is first touched, so BaseApplication.instance must already be
         * set by then.
         */
        var mTencent: Tencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.instance)
        var scope = "all"
        var iUiListener: IUiListener = object : IUiListener {
            override fun onComplete(p0: Any?) {
                p0?.apply {
                    try {
                        // If the result is not a JSONObject, or any key is missing, this throws
                        // and the catch shows the toast. Every getter runs before either setter,
                        // so a partial response stores nothing.
                        val jsonObject = p0 as JSONObject
                        val msg = jsonObject.getString("msg")
                        val rect = jsonObject.getInt("ret")
                        val openID = jsonObject.getString("openid")
                        val access_token = jsonObject.getString("access_token")
                        val expires_in = jsonObject.getString("expires_in")
                        mTencent.setOpenId(openID)
                        mTencent.setAccessToken(access_token, expires_in)

                    } catch (e: Exception) {
                        Toast.makeText(BaseApplication.instance, "qq登录失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onCancel() {
                Toast.makeText(BaseApplication.instance, "qq登录失败", Toast.LENGTH_SHORT).show()
            }

            override fun onError(p0: UiError?) {
                Toast.makeText(BaseApplication.instance, "qq登录失败", Toast.LENGTH_SHORT).show()
            }

            override fun onWarning(p0: Int) {
            }
        }

        /**
         * Returns at once; the outcome is handled by iUiListener above.
         */
        fun loginByQQ(activity: Activity, onGetTokenFail: () -> Unit) {
            mTencent.login(activity, scope, iUiListener)
        }


        var shareListener: IUiListener = object : IUiListener {
            override fun onCancel() {}
            override fun onComplete(response: Any?) {
                Toast.makeText(BaseApplication.instance, "qq分享成功", Toast.LENGTH_SHORT).show()
            }

            override fun onError(e: UiError?) {
                Toast.makeText(BaseApplication.instance, "qq分享失败", Toast.LENGTH_SHORT).show()
            }

            override fun onWarning(p0: Int) {
            }
        }

        /**
         * qq的分享----分享到qq-好友
         */
        fun shareToqq(
            title: String,
            webUrl: String,
            activity: Activity,
            thumbImage: String
        ) {
            val params = Bundle()
            // The default type sends a link card built from the title, summary, target URL and
            // image URL set below. The summary is always the same fixed text.
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title)
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "中老年锻炼养生就来乐龄驿站")
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webUrl)
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, thumbImage)
            mTencent.shareToQQ(activity, params, shareListener)
        }
    }
}
