/*
 * Loads the encyclopedia's tab list and its content list and exposes each as LiveData for the main
 * encyclopedia screen. The two requests are independent and can be called in any order. Each one
 * checks connectivity, sends its ServiceApi call and handles the ApiCallBack result. On success or
 * failure it posts a non-null list, empty when there is nothing or the call failed. An invalid
 * token raises the inherited isTokenInvalid, and subscriptions go to addDisposable.
 */
package com.braretra.mobile.health.encyclopedias.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.EncyclopediasContentBean
import com.braretra.mobile.bean.EncyclopediasContentBeanItem
import com.braretra.mobile.bean.EncyclopediasTabBean
import com.braretra.mobile.bean.EncyclopediasTabBeanItem
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class EncyclopediasViewModel(application : Application) : BaseViewModel(application) {
    var isShowNetError= MutableLiveData<String>()
    /**
     * Receives the response object directly, which works because EncyclopediasTabBean is
     * assignable to List<EncyclopediasTabBeanItem>.
     */
    var tabData= MutableLiveData<List<EncyclopediasTabBeanItem>>()
    var contentData= MutableLiveData<List<EncyclopediasContentBeanItem>>()

    /**
     * When offline, neither tabData nor contentData is posted; only isShowNetError changes, so
     * observers keep any earlier list.
     */
    fun getEncyclopediasTab() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            ApiManager.create(ServiceApi::class.java)!!.getEncyclopediasTab()
                .convert()
                    .execute(object : ApiCallBack<EncyclopediasTabBean>() {
                        override fun onSuccess(m: EncyclopediasTabBean) {
                            // An empty response is swapped for a fresh ArrayList, so observers get
                            // an empty list that is not the response object.
                            if (!m.isEmpty()) {
                                tabData.value = m
                            } else {
                                tabData.value = ArrayList()
                            }
                        }
                        // The failure path sets the message first and then posts an empty list, so
                        // both observers fire in that order.
                        override fun onFail(msg: String) {
                            isShowNetError.value = msg
                            tabData.value = ArrayList()
                        }

                        override fun onTokenInvalid() {
                            isTokenInvalid.value = true
                        }

                        override fun add(disposable: Disposable) {
                            addDisposable(disposable)
                        }
                    })


        }
    }

    /**
     * Same flow as getEncyclopediasTab, writing to contentData instead of tabData.
     */
    fun getEncyclopediasContent() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            ApiManager.create(ServiceApi::class.java)!!.getEncyclopediasContent()
                .convert()
                    .execute(object : ApiCallBack<EncyclopediasContentBean>() {
                        override fun onSuccess(m: EncyclopediasContentBean) {
                            if (!m.isEmpty()) {
                                contentData.value = m
                            } else {
                                contentData.value = ArrayList()
                            }
                        }

                        // An empty list after the message gives a content view a definite empty
                        // state on failure.
                        override fun onFail(msg: String) {
                            isShowNetError.value = msg
                            contentData.value = ArrayList()
                        }

                        // Only the token flag is raised here; contentData is not posted on this
                        // path.
                        override fun onTokenInvalid() {
                            isTokenInvalid.value = true
                        }

                        override fun add(disposable: Disposable) {
                            addDisposable(disposable)
                        }
                    })
        }
    }
}
