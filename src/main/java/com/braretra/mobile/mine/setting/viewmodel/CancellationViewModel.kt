/*
 * Sends the account cancellation request once a network check passes and reports the outcome
 * through two LiveData fields: a message when offline, and a Boolean result otherwise. A
 * token-invalid reply goes to the shared isTokenInvalid flag instead and leaves
 * cancellationIsSuccess unset.
 */
package com.braretra.mobile.mine.setting.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable

class CancellationViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError = MutableLiveData<String>()
    var cancellationIsSuccess = MutableLiveData<Boolean>()
    fun cancellation() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java).cancellation().execute(object :
            ApiCallBack<BaseRsp<Any>>() {
            override fun onSuccess(m: BaseRsp<Any>) {
                // Only a body code of exactly 200 counts as success. Any other code, for example
                // 500, posts false, the same as a transport failure.
                cancellationIsSuccess.value= m.code==200
            }

            override fun onFail(msg: String) {
                cancellationIsSuccess.value = false
            }

            override fun add(d: Disposable) =addDisposable(d)
            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }
        })
    }
}
