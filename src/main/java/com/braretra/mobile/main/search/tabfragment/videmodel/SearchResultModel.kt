/*
 * Backs the combined search result screen and the actions a user takes on its entries: one keyword
 * search, plus praise, cancel-praise, follow, unfollow and delete requests. Every method follows
 * the same path. It checks connectivity with checkNetWork, builds a ServiceApi proxy and sends the
 * request. It then handles the reply in an ApiCallBack whose add hands the subscription to the
 * inherited addDisposable. Results reach observers only through MutableLiveData fields. A
 * token-invalid reply sets only the inherited isTokenInvalid flag.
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

class SearchResultModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives a message both when the device is offline and when the search fails; the action
     * methods use it only for the offline case and report their own failures elsewhere.
     */
    var isShowNetError = MutableLiveData<String>()

    fun getSearchResult(keyword: String, queryType: Int) {
        // When offline, post the message and return before any request, so searchResultData keeps
        // whatever value it had.
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // The !! makes a null from ApiManager.create throw a NullPointerException here rather than
        // later in the chain.
        val services = ApiManager.create(ServiceApi::class.java)!!
        // This local val shadows the searchResultData property, which is why onSuccess must
        // qualify it with this@SearchResultModel. The two trailing request arguments are fixed at
        // 0 here, where the per-tab view models pass page and 10.
        val searchResultData = services.getSearchResult(
            getRequestBody(getSearchResultReq(keyword, queryType, 0, 0))
        ).convert()
        searchResultData.execute(object : ApiCallBack<SearchResultBean>() {
            override fun onSuccess(m: SearchResultBean) {
                // Assigning value rather than calling postValue is only allowed on the main
                // thread.
                this@SearchResultModel.searchResultData.value = m
            }

            // The server's msg is dropped in favour of a fixed message, unlike the per-tab view
            // models, which forward msg as is.
            override fun onFail(msg: String) {
                isShowNetError.value = "数据获取失败，请稍后再试"
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            // Hands the request's Disposable to the inherited addDisposable.
            override fun add(d: Disposable) {
                this@SearchResultModel.addDisposable(d)
            }
        })

    }

    /**
     * Holds the latest full search reply; it is written only on a successful search and left
     * unchanged when the device is offline or the request fails.
     */
    var searchResultData = MutableLiveData<SearchResultBean>()

    /**
     * For example, doPraise("42") posts "42" to isDoPraiseSuccess when the call succeeds and ""
     * when it fails, so the observer can tell which entry to update or that nothing changed.
     */
    fun doPraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.doDynamicPraise(
            getRequestBody(DoPraiseReq(id))
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDoPraiseSuccess.value = id
            }

            override fun onFail(msg: String) {
                isDoPraiseSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchResultModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })

    }

    /**
     * Sends the same DoPraiseReq body as doPraise, but to the cancel endpoint, and reports through
     * isDoCanclePraiseSuccess instead.
     */
    fun doCanclePraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.doDynamicCanclePraise(
            getRequestBody(DoPraiseReq(id))
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDoCanclePraiseSuccess.value = id
            }

            override fun onFail(msg: String) {
                isDoCanclePraiseSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchResultModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })

    }

    /**
     * Reuses DoPraiseReq to carry the id to follow; the outcome goes to isAddFollowSuccess.
     */
    fun addFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.addFollow(
            getRequestBody(DoPraiseReq(id))
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isAddFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isAddFollowSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchResultModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })

    }

    fun cancelFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        // Unlike addFollow, the id is passed to cancelFollow directly rather than wrapped in a
        // request body.
        val searchResultData = services.cancelFollow(
            id
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isCancleFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isCancleFollowSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchResultModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })

    }

    /**
     * Takes the whole SearchDynamic but sends only its id, then reports that same id back through
     * isDeleteDynamicSuccess.
     */
    fun deleteDynamic(data: SearchDynamic) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.deleteDynamic(
            data.id
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDeleteDynamicSuccess.value = data.id
            }

            override fun onFail(msg: String) {
                isDeleteDynamicSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchResultModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })

    }

    /**
     * Each of these result fields gets the affected id on success and an empty string on failure;
     * offline calls leave them untouched.
     */
    var isDoPraiseSuccess = MutableLiveData<String>()

    var isDoCanclePraiseSuccess = MutableLiveData<String>()

    var isAddFollowSuccess = MutableLiveData<String>()

    var isCancleFollowSuccess = MutableLiveData<String>()

    var isDeleteDynamicSuccess = MutableLiveData<String>()
}
