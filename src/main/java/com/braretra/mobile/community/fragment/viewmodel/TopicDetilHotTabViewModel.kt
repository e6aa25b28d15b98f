/*
 * Loads one page of posts for a topic and sends like, unlike, follow, unfollow and delete
 * requests, publishing each outcome through its own LiveData field. Every method first calls
 * checkNetWork; when that fails it posts a fixed network-error message to isShowNetError and sends
 * nothing. Otherwise it builds a ServiceApi request, runs it through convert or convertT and
 * execute, and handles the reply in an ApiCallBack. Each callback passes its Disposable to the
 * base class via addDisposable, and sets the inherited isTokenInvalid flag when the token is
 * reported invalid.
 */
package com.braretra.mobile.community.fragment.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.DynamicDataBean
import com.braretra.mobile.bean.getDynamicReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class TopicDetilHotTabViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the network-error message from every method whose network check fails; no request
     * is sent in that case.
     */
    var isShowNetError = MutableLiveData<String>()
    /**
     * Each getDynamic call posts a non-null list here; an empty list stands for a failed request
     * as well as for null or empty rows, so observers cannot tell the two apart.
     */
    var hotTabdata = MutableLiveData<List<Data>>()
    /**
     * This and the four result fields below it follow one rule: on success they get the affected
     * id, and on failure they get an empty string, which observers must read as failure.
     */
    var hotTabIsDoPraiseSuccess=MutableLiveData<String>()
    var hotTabIsDoCanclePraiseSuccess=MutableLiveData<String>()
    var hotTabIsAddFollowSuccess=MutableLiveData<String>()
    var hotTabIsCancleFollowSuccess=MutableLiveData<String>()
    var hotTabIsDeleteDynamicSuccess= MutableLiveData<String>()



    /**
     * Asks for the given page with a fixed page size of 15 for topic id, so a page that returns
     * fewer than 15 rows is the last one.
     */
    fun getDynamic(page: Int,
                   id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
            // The !! throws a NullPointerException if ApiManager.create returns null, before any
            // request is sent.
            ApiManager.create(ServiceApi::class.java)!!
                .getHotDynamicForTopic(
                    getRequestBody(
                        getDynamicReq(
                            page,
                            15,
                            id
                        )
                    )
                ).convert().execute(
            object : ApiCallBack<DynamicDataBean>() {
                override fun onSuccess(m: DynamicDataBean) {
                    // A null rows and an empty rows both fall through to the empty-list branch.
                    if ((m.rows!=null) &&(!m.rows!!.isEmpty())) {
                        hotTabdata.value = m.rows
                    } else {
                        hotTabdata.value = ArrayList()
                    }
                }

                // The error message is dropped; only the empty list reaches observers.
                override fun onFail(msg: String) {
                    hotTabdata.value = ArrayList()
                }

                // Registering the Disposable lets the base view model cancel the request, so a
                // late reply does not post into this view model after it is cleared.
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                // Sets the inherited flag and leaves this tab's own fields unchanged, so no result
                // is posted for this call.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }



    /**
     * Wraps the post id in DoPraiseReq; posting that id on success lets the screen find which item
     * to mark as liked.
     */
    fun doPraise( id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
            ApiManager.create(ServiceApi::class.java)!!
                .doDynamicPraise(
                    req = getRequestBody(DoPraiseReq(id))
                ).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    hotTabIsDoPraiseSuccess.value=id
                }

                override fun onFail(msg: String) {
                    hotTabIsDoPraiseSuccess.value=""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }



    /**
     * Sends the same DoPraiseReq body as doPraise to the cancel endpoint; the callbacks differ
     * only in the field they post to.
     */
    fun doCanclePraise( id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
            ApiManager.create(ServiceApi::class.java)!!
                .doDynamicCanclePraise(
                    req = getRequestBody(DoPraiseReq(id))
                ).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    hotTabIsDoCanclePraiseSuccess.value=id
                }

                override fun onFail(msg: String) {
                    hotTabIsDoCanclePraiseSuccess.value=""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }




    /**
     * Reuses DoPraiseReq to carry the id of the one to follow.
     */
    fun addFollow( id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
            ApiManager.create(ServiceApi::class.java)!!
                .addFollow(
                    req = getRequestBody(DoPraiseReq(id))
                ).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    hotTabIsAddFollowSuccess.value=id
                }

                override fun onFail(msg: String) {
                    hotTabIsAddFollowSuccess.value=""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }


    /**
     * Unlike the calls above, this passes id straight to the service as an argument instead of in
     * a request body.
     */
    fun cancelFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
            ApiManager.create(ServiceApi::class.java)!!
                .cancelFollow(
                    id = id
                ).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    hotTabIsCancleFollowSuccess.value=id
                }

                override fun onFail(msg: String) {
                    hotTabIsCancleFollowSuccess.value=""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }


    /**
     * Takes the whole Data item but sends only data.id; the lambda captures data, so the id posted
     * on success is the one that was deleted.
     */
    fun deleteDynamic(data: Data) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
            ApiManager.create(ServiceApi::class.java)!!
                .deleteDynamic(
                    id= data.id
                ).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    hotTabIsDeleteDynamicSuccess.value=data.id
                }

                override fun onFail(msg: String) {
                    hotTabIsDeleteDynamicSuccess.value=""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }

}
