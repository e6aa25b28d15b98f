/*
 * Backs a personal homepage screen. It loads a profile and a paged list of posts, and it can
 * praise or unpraise a post, follow or unfollow a user, and delete a post. Each outcome is
 * published through a LiveData field that the view observes. All seven methods follow the same
 * path. Each first calls checkNetWork and, if that fails, posts a message to isShowNetError and
 * returns. Otherwise it builds a ServiceApi call through ApiManager, converts it with convert or
 * convertT, and runs it with an ApiCallBack. That callback passes its Disposable to addDisposable
 * and sets isTokenInvalid when the token is rejected.
 */
package com.braretra.mobile.mine.personalhomepage.viewmodel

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
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class HomepageActivityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Every method writes the offline message here. Only the two load methods also write their
     * failure text here, with the server message appended. The action methods report failure on
     * their own fields instead.
     */
    var isShowNetError: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the praised post's id on success and an empty string on failure, so observers tell the
     * outcomes apart by whether the value is empty. isDoCanclePraiseSuccess and
     * isDeleteDynamicSuccess use the same convention.
     */
    var isDoPraiseSuccess = MutableLiveData<String>()
    var isDoCanclePraiseSuccess = MutableLiveData<String>()
    /**
     * Holds true on success and false on failure. Unlike the id-carrying fields, it does not say
     * which user the result refers to. isCancleFollowSuccess works the same way.
     */
    var isAddFollowSuccess = MutableLiveData<Boolean>()
    var isCancleFollowSuccess = MutableLiveData<Boolean>()
    var isDeleteDynamicSuccess = MutableLiveData<String>()
    var userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    var data: MutableLiveData<DynamicDataBean> = MutableLiveData()

    /**
     * A type of 0 loads the signed-in user's own profile and ignores id. Any other type loads the
     * profile for id. Because id defaults to an empty string, type 0 callers can omit it.
     */
    fun getUserInfo(type: Int, id: String = "") {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service =
            if (type == 0) ApiManager.create(ServiceApi::class.java)!!.getUserInfo() else ApiManager.create(
                ServiceApi::class.java
            )!!.getOtherUserInfo(id)
        service.convert().execute(object : ApiCallBack<UserInfo>() {

            override fun onSuccess(m: UserInfo) {
                userInfo.value = m
            }

            override fun onFail(msg: String) {
                isShowNetError.value = "数据请求失败,$msg"
            }

            // Hands the request's subscription to the base view model through addDisposable, so
            // the model holds every request it starts.
            override fun add(d: Disposable) {
                this@HomepageActivityViewModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }
        })

    }

    /**
     * The page number is passed through unchanged, and the page size is fixed at 15. For example,
     * type 1, id "abc" and page 2 become getOtherDynamic(2, 15, "abc"), while type 0 with page 2
     * becomes getDynamic(2, 15).
     */
    fun getDynamic(type: Int, id: String = "", page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service =
            if (type == 0) ApiManager.create(ServiceApi::class.java)!!.getDynamic(
                page,
                15
            ) else ApiManager.create(
                ServiceApi::class.java
            )!!.getOtherDynamic(page, 15, id)
        service.convert().execute(
            object : ApiCallBack<DynamicDataBean>() {

                override fun onSuccess(m: DynamicDataBean) {
                    // Each loaded page replaces the previous value rather than being appended, so
                    // any merging of pages is left to observers.
                    data.value = m

                }

                override fun onFail(msg: String) {
                    isShowNetError.value = "数据请求失败,$msg"
                }

                override fun add(d: Disposable) {
                    this@HomepageActivityViewModel.addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * Wraps the post id in DoPraiseReq and sends it as a request body built by getRequestBody.
     * This call uses convertT with BaseData, so success depends only on the call completing, and
     * the returned payload is not read.
     */
    fun doPraise(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service = ApiManager.create(ServiceApi::class.java)!!.doDynamicPraise(
            getRequestBody(
                DoPraiseReq(
                    id
                )
            )
        )
        service.convertT().execute(
            object : ApiCallBack<BaseData>() {


                override fun onSuccess(m: BaseData) {
                    isDoPraiseSuccess.value = id
                }

                override fun onFail(msg: String) {
                    isDoPraiseSuccess.value = ""
                }

                override fun add(d: Disposable) {
                    this@HomepageActivityViewModel.addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }
    /**
     * Sends the same DoPraiseReq body as doPraise, but to the cancel-praise call, and reports on
     * isDoCanclePraiseSuccess.
     */
    fun doCanclePraise(id:String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service = ApiManager.create(ServiceApi::class.java)!!.doDynamicCanclePraise(
            getRequestBody(
                DoPraiseReq(
                    id
                )
            )
        )
        service.convertT().execute(
            object : ApiCallBack<BaseData>() {


                override fun onSuccess(m: BaseData) {
                    isDoCanclePraiseSuccess.value = id
                }

                override fun onFail(msg: String) {
                    isDoCanclePraiseSuccess.value = ""
                }

                override fun add(d: Disposable) {
                    this@HomepageActivityViewModel.addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }
    /**
     * Reuses DoPraiseReq as the body, with its single value holding the target user's id.
     */
    fun addFollow(id:String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service = ApiManager.create(ServiceApi::class.java)!!.addFollow(
            getRequestBody(
                DoPraiseReq(
                    id
                )
            )
        )
        service.convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isAddFollowSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isAddFollowSuccess.value = false
                }

                override fun add(d: Disposable) {
                    this@HomepageActivityViewModel.addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * Unlike addFollow, this passes the id straight to cancelFollow instead of wrapping it in a
     * request body.
     */
    fun cancelFollow(id:String) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service = ApiManager.create(ServiceApi::class.java)!!.cancelFollow(
            id

        )
        service.convertT().execute(
            object : ApiCallBack<BaseData>() {


                override fun onSuccess(m: BaseData) {
                    isCancleFollowSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isCancleFollowSuccess.value = false
                }

                override fun add(d: Disposable) {
                    this@HomepageActivityViewModel.addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    /**
     * Takes a whole Data item but sends only data.id. Inside this method, the parameter named data
     * shadows the feed LiveData field of the same name.
     */
    fun deleteDynamic(data: Data) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        var service = ApiManager.create(ServiceApi::class.java)!!.deleteDynamic(
            data.id

        )
        service.convertT().execute(
            object : ApiCallBack<BaseData>() {


                override fun onSuccess(m: BaseData) {
                    // This refers to the parameter, so the deleted post's id is echoed back,
                    // letting observers remove that item from the list they show.
                    isDeleteDynamicSuccess.value = data.id
                }

                override fun onFail(msg: String) {
                    isDeleteDynamicSuccess.value = ""
                }

                override fun add(d: Disposable) {
                    this@HomepageActivityViewModel.addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }
}
