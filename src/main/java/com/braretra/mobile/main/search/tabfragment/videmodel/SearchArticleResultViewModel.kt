/*
 * Runs a keyword search for one page and publishes the information list it returns through
 * LiveData. getSearchResult checks connectivity first. When offline it posts a fixed message to
 * isShowNetError and sends nothing. Otherwise it builds a request body and sends it through the
 * service interface, and the callback routes the outcome. Success posts the list, failure posts
 * the message, and a token problem sets the inherited isTokenInvalid flag. Each subscription is
 * handed to the base class through addDisposable.
 */
package com.braretra.mobile.main.search.tabfragment.videmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.InforMationData
import com.braretra.mobile.bean.SearchResultBean
import com.braretra.mobile.bean.getSearchResultReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

class SearchArticleResultViewModel(application: Application):BaseViewModel(application){
    var searchInformationResultData=MutableLiveData<List<InforMationData>>()
    var isShowNetError=MutableLiveData<String>()
    fun getSearchResult(keyword:String,page:Int){
        if(!checkNetWork()){
            isShowNetError.value="网络错误,请检查网络"
            return
        }
        val api=ApiManager.create(ServiceApi::class.java)!!
        api.getSearchResult(getRequestBody(getSearchResultReq(keyword,2,page,10))).convert().execute(object :ApiCallBack<SearchResultBean>(){
            override fun onSuccess(m: SearchResultBean) {
                // A null list and an empty list both become a new empty list, so observers of
                // searchInformationResultData never receive null from this class.
                if (m.informationList == null || m.informationList.isEmpty()) {
                    searchInformationResultData.value = ArrayList()
                } else {
                    searchInformationResultData.value = m.informationList
                }
            }

            override fun onFail(msg: String) {
                isShowNetError.value=msg
                // The list is reset to empty even on failure, so a screen waiting for results gets
                // a value whether the request worked or not.
                searchInformationResultData.value = ArrayList()
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value=true
            }
        })
    }
}
