/*
 * Loads the home screen's tab list and publishes it, along with a network-error flag, as LiveData
 * for a view to observe. getTab checks connectivity first. Offline, it posts an empty list and
 * raises the flag. Online, it clears the flag and requests the tabs through ServiceApi, with the
 * callback writing each outcome back into the LiveData.
 */
package com.braretra.mobile.home.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.HomeFragmentTabBean
import com.braretra.mobile.bean.HomeFragmentTabBeanItem
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class HomeFragmentViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError: MutableLiveData<Boolean> = MutableLiveData()
    var tabList: MutableLiveData<List<HomeFragmentTabBeanItem>> = MutableLiveData()

    fun getTab() {
        if (!checkNetWork()) {
            tabList.value = arrayListOf()
            isShowNetError.value = true
            return
        }
        isShowNetError.value = false
        ApiManager.create(ServiceApi::class.java)!!.getHomeTab()
            .convert()
            .execute(object : ApiCallBack<HomeFragmentTabBean>() {
                override fun onSuccess(m: HomeFragmentTabBean) {
                    // An empty response and a failed request both post an empty list, so observers
                    // get a fresh value on those paths instead of keeping stale tabs.
                    if (m.isNotEmpty()) {
                        tabList.value = m
                    }else{
                        tabList.value =  arrayListOf()
                    }
                }

                override fun onFail(msg: String) {
                    tabList.value =  arrayListOf()
                }

                // Token expiry leaves tabList untouched and only sets the base class's
                // isTokenInvalid flag.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }
            })

    }


}
