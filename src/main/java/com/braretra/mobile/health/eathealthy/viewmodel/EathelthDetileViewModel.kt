/*
 * Backs a health-type detail screen with two independent requests. selectHealthDetail sends a
 * dietitian id and a health type id and publishes the whole HelthyDetilBean to info. ingredients
 * sends the health type id and splits the reply into recommendedData and notRecommendedData. Both
 * requests share isShowNetError for the offline case and for server failures, and neither needs
 * the other to run first.
 */
package com.braretra.mobile.health.eathealthy.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetHelthyDetilReq
import com.braretra.mobile.bean.HelthyDetilBean
import com.braretra.mobile.bean.HelthyFoodBean
import com.braretra.mobile.bean.NotRecommended
import com.braretra.mobile.bean.Recommended
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class EathelthDetileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Shared by both requests, so this value alone does not tell an observer which call failed.
     */
    var isShowNetError= MutableLiveData<String>()
    var info=MutableLiveData<HelthyDetilBean>()
    /**
     * Set together with recommendedData on each successful ingredients reply, and never set to
     * null there.
     */
    var notRecommendedData=MutableLiveData<List<NotRecommended>>()
    var recommendedData=MutableLiveData<List<Recommended>>()


    fun selectHealthDetail(dietitianId:String , healthTypeId:String){
        if (!checkNetWork()) {
            isShowNetError.value ="网络错误，请稍后重试"
            return
        }
        val api=ApiManager.create(ServiceApi::class.java)!!
        // Both ids are wrapped in a GetHelthyDetilReq and passed through the inherited
        // getRequestBody before the call.
        api.selectHealthDetail(getRequestBody(GetHelthyDetilReq(dietitianId,healthTypeId)))
            .convert()
            .execute(object :ApiCallBack<HelthyDetilBean>(){
                override fun onSuccess(m: HelthyDetilBean) {
                    info.value=m
                }

                override fun onFail(msg: String) {
                    isShowNetError.value=msg
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value=true
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

            })

    }

    fun ingredients(healthTypeId: String){
        if (!checkNetWork()) {
            isShowNetError.value= "网络错误，请稍后重试"
            return
        }
        val api=ApiManager.create(ServiceApi::class.java)!!
        // Reuses the detail request type, with an empty string in the dietitian id slot and only
        // healthTypeId filled.
        api.ingredients(getRequestBody(GetHelthyDetilReq("",healthTypeId)))
               .convert()
            .execute(object :ApiCallBack<HelthyFoodBean>(){
                override fun onSuccess(m: HelthyFoodBean) {
                    // Missing lists are published as empty lists
                    if (!m.recommended.isNullOrEmpty()){
                        recommendedData.value=m.recommended
                    }else{
                        recommendedData.value= mutableListOf()
                    }
                    if (!m.notRecommended.isNullOrEmpty()){
                        notRecommendedData.value=m.notRecommended
                    }else{
                        notRecommendedData.value= mutableListOf()
                    }
                }

                // Only the message is published, so both recommendation lists keep the values they
                // held before.
                override fun onFail(msg: String) {
                   isShowNetError.value=msg
                }

                override fun onTokenInvalid() {
                   isTokenInvalid.value=true
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

            })


    }
}
