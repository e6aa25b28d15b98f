/*
 * Loads search results for dynamic posts and handles the likes, follows and deletes done on them,
 * each reported through its own LiveData. Every action checks connectivity first; when offline it
 * posts a fixed message to isShowNetError and returns. getSearchResult works like the article
 * search but reads dynamicList instead. The five item actions share one pattern: success posts the
 * id the call was made with, and failure posts an empty string. Each subscription goes to
 * addDisposable, and a token problem sets the inherited isTokenInvalid flag.
 */
package com.braretra.mobile.main.search.tabfragment.videmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.bean.SearchResultBean
import com.braretra.mobile.bean.getSearchResultReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

class SearchDynamicResultViewModel(application: Application):BaseViewModel(application){
    var isShowNetError=MutableLiveData<String>()
    /**
     * Holds the current page of posts; this class sets it only to the returned list or to an empty
     * list, never to null.
     */
    var searchDynamicResultData=MutableLiveData<List<SearchDynamic>>()
    var isDoPraiseSuccess=MutableLiveData<String>()
    var isDoCanclePraiseSuccess=MutableLiveData<String>()
    var isAddFollowSuccess=MutableLiveData<String>()
    var isCancleFollowSuccess=MutableLiveData<String>()
    var isDeleteDynamicSuccess=MutableLiveData<String>()
    fun getSearchResult(keyword:String,page:Int){
        if(!checkNetWork()){
            isShowNetError.value="网络错误,请检查网络"
            return
        }
        val api=ApiManager.create(ServiceApi::class.java)!!
        // Same request builder as the article search, with 3 in place of 2 as the second argument.
        api.getSearchResult(getRequestBody(getSearchResultReq(keyword,3,page,10))).convert().execute(object :ApiCallBack<SearchResultBean>(){
            override fun onSuccess(m: SearchResultBean) {
                if (m.dynamicList == null || m.dynamicList.isEmpty()) {
                    searchDynamicResultData.value = ArrayList()
                } else {
                    searchDynamicResultData.value = m.dynamicList
                }
            }

            // The list is cleared even on failure, so the observer of searchDynamicResultData
            // still gets a value after isShowNetError has been set.
            override fun onFail(msg: String) {
                isShowNetError.value=msg
                searchDynamicResultData.value = ArrayList()
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value=true
            }
        })
    }

    /**
     * The result is reported by value. For example, doPraise("42") posts "42" to isDoPraiseSuccess
     * on success and "" on failure, so an observer compares the value with an item id to know what
     * to update.
     */
    fun doPraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误,请检查网络")
            return
        }
        val api = ApiManager.create(ServiceApi::class.java)!!
        // convertT is used here and in the other item actions because their callbacks take
        // BaseData, while the search result goes through convert to SearchResultBean.
        api.doDynamicPraise(getRequestBody(DoPraiseReq(id))).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDoPraiseSuccess.setValue(id)
            }

            override fun onFail(msg: String) {
                isDoPraiseSuccess.setValue("")
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value=true
            }
        })
    }

    /**
     * Unliking reports to its own LiveData, separate from isDoPraiseSuccess, so a like result and
     * an unlike result never overwrite each other.
     */
    fun doCanclePraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误,请检查网络")
            return
        }
        val api = ApiManager.create(ServiceApi::class.java)!!
        api.doDynamicCanclePraise(getRequestBody(DoPraiseReq(id))).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDoCanclePraiseSuccess.setValue(id)
            }

            override fun onFail(msg: String) {
                isDoCanclePraiseSuccess.setValue("")
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value=true
            }
        })
    }

    /**
     * Following reuses DoPraiseReq as its body, so the follow request carries the same single-id
     * shape as a like.
     */
    fun addFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误,请检查网络")
            return
        }
        val api = ApiManager.create(ServiceApi::class.java)!!
        api.addFollow(getRequestBody(DoPraiseReq(id))).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isAddFollowSuccess.setValue(id)
            }

            override fun onFail(msg: String) {
                isAddFollowSuccess.setValue("")
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value=true
            }
        })
    }

    fun cancelFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误,请检查网络")
            return
        }
        val api = ApiManager.create(ServiceApi::class.java)!!
        // Unlike addFollow, cancelFollow passes the raw id straight to the service instead of
        // wrapping it in a request body.
        api.cancelFollow(id).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isCancleFollowSuccess.setValue(id)
            }

            override fun onFail(msg: String) {
                isCancleFollowSuccess.setValue("")
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value=true
            }
        })
    }

    /**
     * Takes the whole post but sends and reports only data.id; on success, isDeleteDynamicSuccess
     * carries that id so the observer can drop the matching entry.
     */
    fun deleteDynamic(data: SearchDynamic) {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误,请检查网络")
            return
        }
        val api = ApiManager.create(ServiceApi::class.java)!!
        api.deleteDynamic(data.id).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDeleteDynamicSuccess.setValue(data.id)
            }

            override fun onFail(msg: String) {
                isDeleteDynamicSuccess.setValue("")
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
