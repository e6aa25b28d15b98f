/*
 * Runs the paged keyword search for the video tab and publishes the video list through
 * searchVideoResultData, with errors going to isShowNetError. When the reply has no videos or the
 * call fails, it posts an empty list rather than null. When the device is offline, it posts only
 * the message and sends no request.
 */
package com.braretra.mobile.main.search.tabfragment.videmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.SearchResultBean
import com.braretra.mobile.bean.SearchVideo
import com.braretra.mobile.bean.getSearchResultReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

class SearchVideoResultViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError = MutableLiveData<String>()

    fun getSearchResult(keyword: String, page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.getSearchResult(
            getRequestBody(getSearchResultReq(keyword, 1, page, 10))
        ).convert()
        searchResultData.execute(object : ApiCallBack<SearchResultBean>() {
            override fun onSuccess(m: SearchResultBean) {
                if (m.videoList == null || m.videoList!!.isEmpty()) {
                    this@SearchVideoResultViewModel.searchVideoResultData.value = ArrayList()
                } else {
                    // A non-empty list is posted as received with no filtering, replacing the
                    // previous page.
                    this@SearchVideoResultViewModel.searchVideoResultData.value = m.videoList
                }
            }

            override fun onFail(msg: String) {
                isShowNetError.value = msg

                searchVideoResultData.value = ArrayList()
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                this@SearchVideoResultViewModel.addDisposable(d)
            }

        })
    }

    var searchVideoResultData = MutableLiveData<List<SearchVideo>>()
}
