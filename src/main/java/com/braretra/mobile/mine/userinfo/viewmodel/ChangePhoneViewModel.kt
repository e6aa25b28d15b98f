/*
 * Drives the two-step phone change: getCode asks the server to send a verification code to the new
 * number, then updatePhone submits the number with that code. Each request checks connectivity
 * first and turns the inherited isShowLoading flag on and off around the call. Each one registers
 * its subscription through addDisposable so BaseViewModel can dispose of it. Results reach the
 * screen as message text in a LiveData. A successful change clears the stored login state and
 * broadcasts "userInfo_update", so the user must sign in again.
 */
package com.braretra.mobile.mine.userinfo.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetCodeReq
import com.braretra.mobile.bean.UpdatePhoneReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.rxjava3.disposables.Disposable

class ChangePhoneViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Carries a message for every outcome of a code request, success or failure, so observers show
     * the text rather than test a flag.
     */
    var isSend = MutableLiveData<String>()

    /**
     * Message for the change request; "修改成功" is set only in onSuccess, and every other outcome
     * puts the error text here.
     */
    var changePhoneHint = MutableLiveData<String>()

    fun getCode(phone: String) {
        if (!checkNetWork()) {
            isSend.value = "验证码发送失败，请检查网络"
            return
        }
        isShowLoading.value = true
        // The second field is fixed at 3 for every code request made from this screen.
        val req = GetCodeReq(phone, 3)
        val services = ApiManager.create(ServiceApi::class.java)!!
        services.getCode(getRequestBody(req)).execute(object : ApiCallBack<BaseRsp<Any>>() {
            override fun onSuccess(m: BaseRsp<Any>) {
                isShowLoading.value = false
                // A response that reaches onSuccess may still carry a non-200 code; the server's
                // own message is then shown instead of the success text.
                if (m.code == 200) {
                    isSend.value = "验证码发送成功"
                } else {
                    isSend.value = m.message
                }
            }

            override fun onFail(msg: String) {
                isShowLoading.value = false
                isSend.value = msg
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            // Token expiry hides the spinner and raises isTokenInvalid without setting any message
            // in isSend.
            override fun onTokenInvalid() {
                isShowLoading.value = false
                isTokenInvalid.value = true
            }
        })
    }

    fun updatePhone(phone: String, code: String) {
        if (!checkNetWork()) {
            changePhoneHint.value = "修改失败,请检查网络"
            return
        }
        isShowLoading.value = true
        val updatePhoneReq = UpdatePhoneReq(phone, code)
        val services = ApiManager.create(ServiceApi::class.java)!!
        // convert() yields a String stream and no response code is checked here, so any value that
        // reaches onSuccess counts as a successful change.
        services.updatePhone(getRequestBody(updatePhoneReq)).convert().execute(
                object : ApiCallBack<String>() {
                    override fun onSuccess(m: String) {
                        isShowLoading.value = false
                        changePhoneHint.value = "修改成功"
                        // Logs the user out locally by clearing the login flag, token, id and
                        // stored phone, then posts true on the event so listeners refresh user
                        // data.
                        AppPrefsUtils.putBoolean("is_login", false)
                        AppPrefsUtils.putString("Authorization", "")
                        AppPrefsUtils.putString("id", "")
                        AppPrefsUtils.putString("user_phone", "")
                        LiveEventBus.get<Boolean>("userInfo_update").post(true)
                    }

                    override fun onFail(msg: String) {
                        isShowLoading.value = false
                        changePhoneHint.value = msg
                    }

                    override fun add(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onTokenInvalid() {
                        isShowLoading.value = false
                        isTokenInvalid.value = true
                    }
                })
    }
}
