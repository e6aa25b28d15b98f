/*
 * Runs phone-number login in two steps: getCode asks the server to send a verification code, and
 * loginByCode submits the phone and code and keeps the returned token. Each call first checks the
 * network, shows loading through the inherited isShowLoading, turns a request object into a JSON
 * body with Gson, and registers its subscription with addDisposable. Results reach the UI only
 * through LiveData: isSend for code requests, loginghint for login, and isTokenInvalid when the
 * token is rejected.
 */
package com.braretra.mobile.mine.userinfo.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetCodeReq
import com.braretra.mobile.bean.LogingReq
import com.braretra.mobile.bean.UserBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils

import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UserPhoneViewModel(application: Application):BaseViewModel(application){

    /**
     * Result text for getCode: a fixed message when offline, sent or token-rejected, otherwise the
     * server or failure message.
     */
    var isSend=MutableLiveData<String>()
    /**
     * Result text for loginByCode, set in the same way as isSend.
     */
    var loginghint=MutableLiveData<String>()

    fun getCode(phone:String){
        if (!checkNetWork()) {
            isSend.value="验证码发送失败，请检查网络"
            return
        }
        isShowLoading.value=true
        val getcodereq = GetCodeReq(phone, 1)
        var jsonReq = Gson().toJson(getcodereq)
        val requestBody = jsonReq.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val service = ApiManager.create(ServiceApi::class.java)!!
        service.getCode(requestBody).execute(object :ApiCallBack<BaseRsp<Any>>(){
            override fun add(d: Disposable) {
                addDisposable(d)
            }
            // A response only counts as sent when its code is 200; any other code shows the
            // server's own message instead.
            override fun onSuccess(m:BaseRsp<Any>) {
                isShowLoading.value=false
               if(m.code==200) {
                 isSend.value="验证码发送成功"
                }else{
                isSend.value=m.message
                }
            }

            override fun onFail(msg: String) {
                isShowLoading.value=false
                isSend.value=msg
            }
            // Sets isTokenInvalid and also a failure message, so observers of isSend still get a
            // result.
            override fun onTokenInvalid() {
                isShowLoading.value=false
                isTokenInvalid.value=true
                isSend.value="验证码发送失败"
            }
        })
    }

    fun loginByCode(phone: String,code:String){
        if (!checkNetWork()) {
            loginghint.value="校验失败，请检查网络"
            return
        }
        isShowLoading.value=true
        // The third field is read from AppPrefsUtils under the key jspsh_id.
        val lreq = LogingReq(phone,code,AppPrefsUtils.getString("jspsh_id"))
        var jsonReq = Gson().toJson(lreq)
        val requestBody = jsonReq.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val service = ApiManager.create(ServiceApi::class.java)!!
        // Unlike getCode, there is no status-code check here: the call passes through convert(),
        // and onSuccess receives a UserBean directly.
        service.loginByCode(requestBody).convert().execute(object :ApiCallBack<UserBean>(){
            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(m: UserBean) {
                isShowLoading.value=false
                loginghint.value="登录成功"
                // Persists the returned token under the key Authorization.
                AppPrefsUtils.putString("Authorization", m.token)
            }

            override fun onFail(msg: String) {
                isShowLoading.value=false
                loginghint.value=msg
            }

            override fun onTokenInvalid() {
                isShowLoading.value=false
                isTokenInvalid.value=true
                loginghint.value="登录失败"
            }

        })
    }
}
