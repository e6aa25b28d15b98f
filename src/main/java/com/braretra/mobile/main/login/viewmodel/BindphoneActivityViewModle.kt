/*
 * Drives a phone-binding screen. getCode asks the server for a verification code and reports the
 * result in isSend. bindByThirdPartyPhone submits the phone, the code and a third-party id, stores
 * the returned user in AppPrefsUtils, then chains a setUserInfo request and reports in loginghint.
 * Both methods check the network first, raise isShowLoading, and pass their subscription to
 * addDisposable so BaseViewModel can dispose it.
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
import com.braretra.mobile.bean.BindPhoneReq
import com.braretra.mobile.bean.GetCodeReq
import com.braretra.mobile.bean.SetUserInfoReq
import com.braretra.mobile.bean.UserBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class BindphoneActivityViewModle(application: Application) : BaseViewModel(application) {

    /**
     * Result text for bindByThirdPartyPhone: a fixed hint on no network or on success, otherwise
     * the message passed to onFail.
     */
    var loginghint: MutableLiveData<String> = MutableLiveData()
    /**
     * Result text for getCode: a fixed hint on no network or a 200 reply, otherwise the server's
     * message or the onFail message.
     */
    var isSend: MutableLiveData<String> = MutableLiveData()

    //发送验证码
    fun getCode(phone: String) {
        // With no network no request is made and isShowLoading is left unchanged.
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
                    // Only code 200 counts as sent. A reply with code 400 shows m.message instead,
                    // even though the call itself reached onSuccess.
                    if (m.code == 200) {
                        isSend.value = "验证码发送成功"
                    } else {
                        isSend.value = m.message
                    }

                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
        }
    }

    fun bindByThirdPartyPhone(phone: String, code: String, otherID: String, bindingCode: Int) {
        if (!checkNetWork()) {
            loginghint.value = "登录失败，请检查网络"
        } else {
            isShowLoading.value = true
            var loginBean: UserBean? = null
            // convert() yields a UserBean stream. Because of observeOn(Schedulers.io()), the
            // flatMap body, including the prefs writes and the event post, runs on an io thread.
            ApiManager.create(ServiceApi::class.java)!!
                    .bindByThirdPartyPhone(
                            getRequestBody(BindPhoneReq(phone, code, otherID, bindingCode))
                    ).convert().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(object : Function<UserBean, ObservableSource<out BaseRsp<Any>>> {
                // Persists the session before the second request is made: token, nickname, login
                // flag, phone and, if non-empty, the id. A later setUserInfo failure therefore
                // leaves these keys written.
                override fun apply(t: UserBean): ObservableSource<out BaseRsp<Any>> {
                    loginBean = t
                    AppPrefsUtils.putString("Authorization", t.token)
                    AppPrefsUtils.putString("user_name", t.nickName)
                    AppPrefsUtils.putBoolean("is_login", true)
                    if (loginBean != null) {
                        AppPrefsUtils.putString("user_phone", loginBean!!.phone)
                        if (!TextUtils.isEmpty(loginBean!!.id)) {
                            AppPrefsUtils.putString("id", loginBean!!.id)
                        }
                    }
                    // Observers of userInfo_update are told as soon as the session is stored,
                    // before setUserInfo has answered.
                    LiveEventBus.get<Boolean>("userInfo_update").post(true)
                    // The phone comes from the bind response, and the push id is read from
                    // preferences.
                    val setUserInfoReq = SetUserInfoReq(t.phone, AppPrefsUtils.getString("jspsh_id"))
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

                override fun onSuccess(m: BaseRsp<Any>) {
                    isShowLoading.value = false
                    // The setUserInfo response code is not inspected; any onSuccess shows the
                    // success hint.
                    loginghint.value = "登录成功"
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
        }
    }

}
