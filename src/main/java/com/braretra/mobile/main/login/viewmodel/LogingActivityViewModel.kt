/*
 * Backs the login screen: verification-code requests, code login, WeChat login and QQ login, each
 * guarded by a network check and reporting through isSend or loginghint. Code login chains the
 * login call into setUserInfo in one Rx stream. WeChat and QQ login call setUserInfo separately,
 * and only once the returned user has a phone. Session data goes to the AppPrefsUtils keys
 * Authorization, is_login, user_phone, user_name and id, and the stored jspsh_id is sent with
 * every setUserInfo request.
 */
package com.braretra.mobile.main.login.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetCodeReq
import com.braretra.mobile.bean.LoginByQQReq
import com.braretra.mobile.bean.LogingBywxReq
import com.braretra.mobile.bean.LogingReq
import com.braretra.mobile.bean.SetUserInfoReq
import com.braretra.mobile.bean.UserBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class LogingActivityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Login result text: a fixed hint for no network, success, an unlinked WeChat or QQ account,
     * or a token-invalid reply, or else the onFail message.
     */
    var loginghint: MutableLiveData<String> = MutableLiveData()
    /**
     * Code-request result text: a fixed hint for no network, a 200 reply or a token-invalid reply,
     * otherwise the server or onFail message.
     */
    var isSend: MutableLiveData<String> = MutableLiveData()

    //发送验证码
    fun getCode(phone: String) {
        if (!checkNetWork()) {
            isSend.value = "验证码发送失败，请检查网络"
        } else {
            isShowLoading.value = true
            val getCodeReq = GetCodeReq(phone, 1)
            ApiManager.create(ServiceApi::class.java)!!.getCode(getRequestBody(getCodeReq)).execute(object : ApiCallBack<BaseRsp<Any>>() {
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    isSend.value = msg
                }

                override fun onSuccess(m: BaseRsp<Any>) {
                    isShowLoading.value = false
                    // Only code 200 counts as sent; any other code shows m.message.
                    if (m.code == 200) {
                        isSend.value = "验证码发送成功"
                    } else {
                        isSend.value = m.message
                    }

                }

                // Here a token-invalid reply also clears the loader and puts a fixed hint into
                // isSend, so the screen sees it as a failed send.
                override fun onTokenInvalid() {
                    isShowLoading.value = false
                    isTokenInvalid.value = true
                    isSend.value = "账号因存在违规操作已被封禁"
                }
            })
        }
    }

    fun loginByCode(phone: String, code: String) {
        if (!checkNetWork()) {
            loginghint.value = "登录失败，请检查网络"
        } else {
            isShowLoading.value = true
            var loginBean: UserBean? = null
            // The push id goes with the login request and again with setUserInfo.
            val loginReq = LogingReq(phone, code, AppPrefsUtils.getString("jspsh_id"))
            // convert() yields the UserBean. flatMap then runs on an io thread and swaps it for
            // the setUserInfo request, so the callback below receives the second request's result.
            ApiManager.create(ServiceApi::class.java)!!.loginByCode(getRequestBody(loginReq)).convert().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(object : Function<UserBean, ObservableSource<out BaseRsp<Any>>> {
                override fun apply(t: UserBean): ObservableSource<out BaseRsp<Any>> {
                    loginBean = t
                    // Only the token is stored before setUserInfo is issued. is_login and the
                    // profile fields wait for onSuccess, so a failed setUserInfo leaves
                    // Authorization written without setting is_login here.
                    AppPrefsUtils.putString("Authorization", loginBean!!.token)
                    val setUserInfoReq = SetUserInfoReq(phone, AppPrefsUtils.getString("jspsh_id"))
                    return ApiManager.create(ServiceApi::class.java)!!.setUserInfo(getRequestBody(setUserInfoReq))
                }
            }).execute(object : ApiCallBack<BaseRsp<Any>>() {
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    loginghint.value = msg
                }

                // Runs after setUserInfo completes. The stored user fields come from the loginBean
                // captured in flatMap, not from m.
                override fun onSuccess(m: BaseRsp<Any>) {
                    isShowLoading.value = false
                    AppPrefsUtils.putBoolean("is_login", true)
                    if (loginBean != null) {
                        AppPrefsUtils.putString("user_phone", loginBean!!.phone)
                        AppPrefsUtils.putString("user_name", loginBean!!.nickName)
                        if (!TextUtils.isEmpty(loginBean!!.id)) {
                            AppPrefsUtils.putString("id", loginBean!!.id)
                        }
                    }

                    loginghint.value = "登录成功"
                }

                override fun onTokenInvalid() {
                    isShowLoading.value = false
                    isTokenInvalid.value = true
                    loginghint.value = "账号因存在违规操作已被封禁"
                }
            })
        }
    }

    fun loginByWx(code: String) {
        if (!checkNetWork()) {
            loginghint.value = "登录失败，请检查网络"
        } else {
            isShowLoading.value = true
            ApiManager.create(ServiceApi::class.java)!!.loginByWx(getRequestBody(LogingBywxReq(code))).convert().execute(object : ApiCallBack<UserBean>() {
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onFail(msg: String) {
                    loginghint.value = msg
                    isShowLoading.value = false

                }

                // A non-empty phone routes to setUserInfo, and the loader stays on until that
                // finishes. Otherwise the hint ends with m.code after the plus sign, so code "abc"
                // gives the fixed prefix followed by "+abc".
                override fun onSuccess(m: UserBean) {
                    if (!TextUtils.isEmpty(m.phone)) {
                        setUserInfo(m)
                    } else {
                        isShowLoading.value = false
                        loginghint.value = "微信未绑定用户+" + m.code
                    }
                }

                override fun onTokenInvalid() {
                    isShowLoading.value = false
                    isTokenInvalid.value = true
                    loginghint.value = "账号因存在违规操作已被封禁"
                }

            })
        }
    }

    fun loginByQQ(accessToken: String, openId: String) {
        if (!checkNetWork()) {
            loginghint.value = "登录失败，请检查网络"
        } else {
            isShowLoading.value = true
            // Same shape as loginByWx, sending the QQ access token and open id.
            ApiManager.create(ServiceApi::class.java)!!.loginByQQ(getRequestBody(LoginByQQReq(accessToken, openId))).convert().execute(object : ApiCallBack<UserBean>() {
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onFail(msg: String) {
                    loginghint.value = msg
                    isShowLoading.value = false
                }

                override fun onSuccess(m: UserBean) {
                    // With an empty phone the hint ends with m.code after the plus sign, as in
                    // loginByWx.
                    if (!TextUtils.isEmpty(m.phone)) {
                        setUserInfo(m)
                    } else {
                        isShowLoading.value = false
                        loginghint.value = "QQ未绑定用户+" + m.code
                    }
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                    loginghint.value = "账号因存在违规操作已被封禁"
                    isShowLoading.value = false
                }

            })
        }
    }

    /**
     * Sends bean.phone with the stored push id. Only on success does it write the session keys
     * from bean and set the success hint. onFail only clears the loader, so loginghint is not set
     * on that path.
     */
    fun setUserInfo(bean: UserBean) {
        val setUserInfoReq = SetUserInfoReq(bean.phone, AppPrefsUtils.getString("jspsh_id"))
        ApiManager.create(ServiceApi::class.java)!!.setUserInfo(getRequestBody(setUserInfoReq)).execute(object : ApiCallBack<BaseRsp<Any>>() {
            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onFail(msg: String) {
                isShowLoading.value = false
            }

            override fun onSuccess(m: BaseRsp<Any>) {
                isShowLoading.value = false
                AppPrefsUtils.putBoolean("is_login", true)
                // Unlike loginByCode, the token from bean is written only after setUserInfo
                // succeeds.
                AppPrefsUtils.putString("Authorization", bean.token)
                if (bean != null) {
                    AppPrefsUtils.putString("user_phone", bean!!.phone)
                    AppPrefsUtils.putString("user_name", bean!!.nickName)
                    if (!TextUtils.isEmpty(bean.id)) {
                        AppPrefsUtils.putString("id", bean.id)
                    }
                }

                loginghint.value = "登录成功"
            }

            // No hint text is set on this path, unlike the login methods.
            override fun onTokenInvalid() {
                isShowLoading.value = false
                isTokenInvalid.value = true
            }
        })
    }
}
