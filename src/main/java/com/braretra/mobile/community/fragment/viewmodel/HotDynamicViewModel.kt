/*
 * Backs a feed of hot dynamic posts: it loads pages of posts, likes and unlikes a post, follows
 * and unfollows a user, and deletes a post. Each call checks the network, builds a ServiceApi
 * client through ApiManager, runs the request, and reports the outcome on its own MutableLiveData
 * for the UI to observe. The action calls post the target id on success and an empty string on
 * failure. Subscriptions go to addDisposable, and an expired token sets the inherited
 * isTokenInvalid flag.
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

class HotDynamicViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError = MutableLiveData<String>()
    /**
     * Receives a list after every finished page request, empty on failure or when no rows come
     * back, so observers can always stop loading.
     */
    var hotdata = MutableLiveData<List<Data>>()
    /**
     * Holds the id of the post just liked, or an empty string when the request failed; the follow,
     * cancel and delete fields below work the same way.
     */
    var isDoPraiseSuccess = MutableLiveData<String>()
    var isDoCanclePraiseSuccess = MutableLiveData<String>()


    var isAddFollowSuccess = MutableLiveData<String>()
    var isCancleFollowSuccess = MutableLiveData<String>()

    var isDeleteDynamicSuccess = MutableLiveData<String>()
    /**
     * Offline, only isShowNetError is set and hotdata is left unchanged, so observers of hotdata
     * get nothing for that call.
     */
    fun getDynamic(page:Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create(ServiceApi::class.java)!!
        // 15 items per page
        val observable = service.getHotDynamic(getRequestBody(getDynamicReq(page, 15)))
            .convert()
        observable.execute(object : ApiCallBack<DynamicDataBean>() {
            override fun onSuccess(m: DynamicDataBean) {
                // Null or empty rows both become an empty list, so observers never receive null.
                if(m.rows.isNullOrEmpty()){
                    hotdata.value = ArrayList()
                }else {
                    hotdata.value = m.rows
                }
            }

            override fun onFail(msg: String) {
                // The server message is added after a fixed prefix, and hotdata is emptied so the
                // list still gets an answer.
                isShowNetError.value = "数据请求失败," + msg
                hotdata.value = ArrayList()
            }

            // The subscription is passed to the base class's addDisposable so it is tracked with
            // the ViewModel's other requests.
            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }

    fun doPraise(id:String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create(ServiceApi::class.java)!!
        // The post id is wrapped in DoPraiseReq and sent as the request body; convertT is used
        // here, while the page request uses convert.
        val observable = service.doDynamicPraise(getRequestBody(DoPraiseReq(id))).convertT()
        observable.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDoPraiseSuccess.value = id
            }

            override fun onFail(msg: String) {
                // The failure message is dropped, and only the empty string marks the failure.
                isDoPraiseSuccess.value = ""
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }

    fun doCanclePraise(id:String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create(ServiceApi::class.java)!!
        // Unliking sends the same DoPraiseReq body as liking and reports on its own field.
        val observable = service.doDynamicCanclePraise(getRequestBody(DoPraiseReq(id))).convertT()
        observable.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isDoCanclePraiseSuccess.value = id
            }

            override fun onFail(msg: String) {
                isDoCanclePraiseSuccess.value = ""
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }


    fun addFollow(id:String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create(ServiceApi::class.java)!!
        // Following reuses DoPraiseReq as the body, with the id of the user to follow.
        val observable = service.addFollow(getRequestBody(DoPraiseReq(id)))
            .convertT()
        observable.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isAddFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isAddFollowSuccess.value = ""
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }


    fun cancelFollow(id:String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create(ServiceApi::class.java)!!
        // Unlike the other actions, cancelling a follow passes the raw id directly instead of a
        // request body.
        val observable = service.cancelFollow(id)
            .convertT()
        observable.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isCancleFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isCancleFollowSuccess.value = ""
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }


    fun deleteDynamic(data: Data) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create(ServiceApi::class.java)!!
        // Only the post's id is sent, and on success the same id is posted so the observer can
        // find and remove that item.
        val observable = service.deleteDynamic(data.id).convertT()
        observable.execute(object: ApiCallBack<BaseData>() {
            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(m: BaseData) {
                isDeleteDynamicSuccess.value = data.id
            }

            override fun onFail(msg: String) {
                isDeleteDynamicSuccess.value = ""
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }



}
