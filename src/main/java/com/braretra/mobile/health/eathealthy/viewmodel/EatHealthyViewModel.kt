/*
 * Fetches one EatHelthyDataBean from ServiceApi and reports the outcome through LiveData: a
 * success goes to data, the offline case and server failures go to isShowNetError, and a token
 * rejection sets the inherited isTokenInvalid flag.
 */
package com.braretra.mobile.health.eathealthy.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.EatHelthyDataBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class EatHealthyViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the text of the latest failure, written both by the offline check and by onFail.
     */
    var isShowNetError= MutableLiveData<String>()
    var data= MutableLiveData<EatHelthyDataBean>()

    fun getEathealthData(){
        // The connectivity check runs first, so no request is built or sent while checkNetWork()
        // returns false.
        if (!checkNetWork()){
            isShowNetError.value="网络错误，请稍后重试"
            return
        }
        // The !! throws NullPointerException if ApiManager.create returns null, before any request
        // is made.
        val api=ApiManager.create(ServiceApi::class.java)!!
        api.getEathealthData()
            .convert()
            .execute(object : ApiCallBack<EatHelthyDataBean>(){
                override fun onSuccess(m: EatHelthyDataBean) {
                    data.value=m
                }

                override fun onFail(msg: String) {
                    isShowNetError.value=msg
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value= true
                }

                override fun add(d: Disposable) {
                   addDisposable(d)
                }

            })
    }
}
