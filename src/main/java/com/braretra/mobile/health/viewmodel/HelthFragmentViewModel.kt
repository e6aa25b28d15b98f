/*
 * Loads banner items and a health tab list for a fragment and publishes them through LiveData
 * fields that the UI observes. Each loader checks connectivity through the base class, sends a
 * request through a ServiceApi proxy, and handles the reply in an ApiCallBack. A failed request
 * publishes an empty list. An expired token sets the inherited isTokenInvalid flag, and each
 * subscription's Disposable is handed to the base class.
 */
package com.braretra.mobile.health.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.BannerBean
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.bean.BannerReq
import com.braretra.mobile.bean.HelthBeanReq
import com.braretra.mobile.bean.HelthTab
import com.braretra.mobile.bean.HelthTabBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

class HelthFragmentViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both loaders set this when offline; getHelThTab also sets it to the failure message.
     */
    var isShowNetError = MutableLiveData<String>()
    var bannerData = MutableLiveData<List<BannerBeanItem?>>()
    var helthTabData = MutableLiveData<List<HelthTab>>()

    /**
     * 获取广告位置
     */
    fun getBannner(){
        // When offline this returns before any request and leaves bannerData unchanged, so
        // observers keep the previous banners.
        if(!super.checkNetWork()){
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.getBanner(getRequestBody(BannerReq(2))).convert().execute(object : ApiCallBack<BannerBean>() {
            override fun onSuccess(m: BannerBean) {
                // A null or empty response is replaced by a new empty list, so observers never
                // receive null.
                if(!m.isNullOrEmpty()){
                    bannerData.value = m
                }else{
                    bannerData.value  = ArrayList()
                }
            }
            override fun onFail(msg: String) {
                bannerData.value = ArrayList()
            }
            override fun onTokenInvalid() {
                super@HelthFragmentViewModel.isTokenInvalid.value = true
            }
            // Registering the Disposable lets the base class dispose the pending request together
            // with the view model.
            override fun add(d: Disposable) {
                super@HelthFragmentViewModel.addDisposable(d)
            }
        })
    }
    /**
     * 获取健康LIST
     */
    fun  getHelThTab() {
        if (!super.checkNetWork()) {
            // Unlike getBannner, this clears the list when offline.
            helthTabData.value = ArrayList()
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.getHealthTab(getRequestBody(HelthBeanReq(1,25))).convert().execute(object :ApiCallBack<HelthTabBean>(){
            override fun onSuccess(m: HelthTabBean) {
                if (m.rows.isNullOrEmpty()) {
                    helthTabData.value = ArrayList()
                } else {
                    helthTabData.value = m.rows
                }
            }
            override fun onFail(msg: String) {
                helthTabData.value = ArrayList()
                // Unlike getBannner, this forwards the failure message for display.
                isShowNetError.value = msg
            }
            override fun onTokenInvalid() {
                super@HelthFragmentViewModel.isTokenInvalid.value = true
            }
            override fun add(d: Disposable) {
                super@HelthFragmentViewModel.addDisposable(d)
            }

        })
    }
}
