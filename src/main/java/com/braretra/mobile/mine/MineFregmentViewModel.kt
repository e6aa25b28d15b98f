/*
 * Holds the profile and unread-message state for the "mine" screen as LiveData for a view to
 * observe. getUserInfo checks the network, then fetches the profile from ServiceApi. getMessageNum
 * adds the server's message count to the number of unread local notifications stored through
 * LitePal. Both requests pass their Disposable to addDisposable on the base class. Both set
 * isTokenInvalid when the server rejects the token.
 */
package com.braretra.mobile.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.db.MyNotificationMessage
import io.reactivex.rxjava3.disposables.Disposable
import org.litepal.LitePal

/**
 * 类: MineFregmentViewModel
 *
 */
class MineFregmentViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError = MutableLiveData<String>()
    var userInfo = MutableLiveData<UserInfo>()
    var messageNum = MutableLiveData<Int>()

    // Separate JVM name so the request does not clash with the userInfo getter
    @JvmName("requestUserInfo")
    fun getUserInfo() {
        if (!checkNetWork()) {
            // The request is skipped entirely, and this text is posted for the view to show.
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        val service = ApiManager.create(ServiceApi::class.java)!!
        service.getUserInfo().convert().execute(object : ApiCallBack<UserInfo>() {
            override fun onSuccess(m: UserInfo) {
                userInfo.value = m
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            // Failures are ignored, so userInfo keeps whatever value it last had.
            override fun onFail(msg: String) {

            }
        })
    }

    // Separate JVM name so the request does not clash with the messageNum getter
    @JvmName("requestMessageNum")
    fun getMessageNum() {
        // This local query runs synchronously before the request. It matches rows whose type and
        // read columns are both "0", and the result is captured by both callbacks.
        val systemMessage = LitePal.where("type = ? and read = ?", "0", "0").find(MyNotificationMessage::class.java)
        val service = ApiManager.create(ServiceApi::class.java)!!
        service.getMessagecount().convert().execute(object : ApiCallBack<Int>() {
            override fun onSuccess(m: Int) {
                // For example, 3 from the server plus 2 local unread rows gives 5.
                messageNum.value = m + systemMessage.size
            }

            override fun onFail(msg: String) {
                // If the request fails, only the local count is reported, for example 2.
                messageNum.value = 0 + systemMessage.size
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }
        })
    }
}
