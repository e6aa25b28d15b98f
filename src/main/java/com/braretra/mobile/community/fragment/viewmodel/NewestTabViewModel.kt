/*
 * Sends the newest-posts tab's requests (loading a page of posts, liking and unliking, following
 * and unfollowing, deleting) and reports each outcome through its own LiveData field. Every public
 * method first calls checkNetWork. If that fails, it posts a fixed message to isShowNetError and
 * returns without sending anything. Otherwise it creates ServiceApi through ApiManager, sends the
 * call and passes an ApiCallBack to execute. That callback's add override hands the subscription
 * to addDisposable, and its onTokenInvalid override sets isTokenInvalid. The action methods post
 * the target id on success and an empty string on failure, so observers tell the two apart by
 * emptiness.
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

/**
 * 作用描述：最新动态Tab页viewmodel
*/
class NewestTabViewModel(application: Application):BaseViewModel(application) {

    //显示网络错误 事件
    var isShowNetError = MutableLiveData<String>()
    //最新动态 事件
    var newestdata = MutableLiveData<List<Data>>()
    //点赞成功事件
    var newestIsDoPraiseSuccess = MutableLiveData<String>()
    //取消点赞成功事件
    var newestIsDoCanclePraiseSuccess = MutableLiveData<String>()
    //关注成功事件
    var newestIsAddFollowSuccess = MutableLiveData<String>()
    //取消关注成功事件
    var newestIsCancleFollowSuccess = MutableLiveData<String>()
    //删除动态
    var newestIsDeleteDynamicSuccess = MutableLiveData<String>()

    /**
     * 获取最新动态
     */
    fun getDynamic(page:Int,id:String) {
        if (!checkNetWork()) {
            // Assigning value directly is a LiveData setValue, which must run on the main thread,
            // so these methods must be called from it.
            isShowNetError.value = "网络错误,请检查网络"
            // Offline, getDynamic also posts an empty list, unlike the action methods, so list
            // observers receive a value on this path too.
            newestdata.value = ArrayList()
            return
        }
        // The body is built by getDynamicReq from page, the fixed 15 and id, so callers choose
        // only the page and the id.
        ApiManager.create(ServiceApi::class.java)!!
            .getNewestDynamic(getRequestBody(getDynamicReq(page,15,id)))
            .convert()
            .execute(object : ApiCallBack<DynamicDataBean>() {
                override fun onSuccess(bean: DynamicDataBean) {
                    // Null rows and empty rows both become a new empty ArrayList, so observers
                    // never receive null from this callback.
                    if (bean.rows.isNullOrEmpty()){
                        newestdata.value = ArrayList()
                    }else{
                        newestdata.value = bean.rows
                    }
                }
                // A failed load also posts an empty list; msg is dropped and isShowNetError is
                // left untouched.
                override fun onFail(msg: String) {
                    newestdata.value = ArrayList()
                }

                // The subscription is kept only by passing it to addDisposable; nothing else in
                // this class holds it.
                override fun add(disposable: Disposable) {
                    addDisposable(disposable)
                }

                // Token expiry goes to the shared isTokenInvalid field, not to any of this class's
                // own fields.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })

    }

    /**
     * 动态点赞
     */
    fun doPraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            // Offline, nothing is posted to newestIsDoPraiseSuccess, only the network message.
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .doDynamicPraise(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(bean: BaseData) {
                    // Success posts the liked id, so liking "42" posts "42", which observers can
                    // match against their list items.
                    newestIsDoPraiseSuccess.value = id
                }
                override fun onFail(msg: String) {
                    // Failure posts an empty string instead of the id, and msg is not used.
                    newestIsDoPraiseSuccess.value = ""
                }

                override fun add(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * 取消动态点赞
     */
    fun doCanclePraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // Unliking reuses DoPraiseReq for its body, the same request shape as doPraise.
        ApiManager.create(ServiceApi::class.java)!!
            .doDynamicCanclePraise(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(bean: BaseData) {
                    newestIsDoCanclePraiseSuccess.value = id
                }
                override fun onFail(msg: String) {
                    newestIsDoCanclePraiseSuccess.value = ""
                }

                override fun add(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * 关注
     */
    fun addFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // Following also wraps the id in DoPraiseReq, while cancelFollow passes the raw id string.
        ApiManager.create(ServiceApi::class.java)!!
            .addFollow(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(bean: BaseData) {
                    newestIsAddFollowSuccess.value = id
                }
                override fun onFail(msg: String) {
                    newestIsAddFollowSuccess.value = ""
                }

                override fun add(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * 取消关注
     */
    fun cancelFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // Here the id goes straight to cancelFollow as an argument, not inside a request body.
        ApiManager.create(ServiceApi::class.java)!!
            .cancelFollow(id)
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(bean: BaseData) {
                    newestIsCancleFollowSuccess.value = id
                }

                override fun onFail(msg: String) {
                    newestIsCancleFollowSuccess.value = ""
                }

                override fun add(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * 删除动态
     */
    fun deleteDynamic(data: Data) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // Only data.id is sent to the server.
        ApiManager.create(ServiceApi::class.java)!!
            .deleteDynamic(data.id)
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(bean: BaseData) {
                    // data is captured from the argument, so the posted id names exactly the post
                    // whose deletion was requested.
                    newestIsDeleteDynamicSuccess.value = data.id
                }

                override fun onFail(msg: String) {
                    // As with the other actions, an empty string marks failure for the delete
                    // observer.
                    newestIsDeleteDynamicSuccess.value = ""
                }

                override fun add(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }
}
