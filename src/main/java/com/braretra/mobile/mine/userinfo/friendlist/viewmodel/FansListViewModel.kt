/*
 * Loads one page of a user's fans and sends follow or unfollow requests, publishing each outcome
 * through LiveData fields that a screen observes. Each public method first checks checkNetWork(),
 * then builds a ServiceApi call through ApiManager and hands the callback's Disposable to
 * addDisposable. List results go to fansData and errors to isShowNetError. Follow changes report
 * the caller's position on success or -1 on failure, so an observer can tell which row to update.
 * An invalid token sets the base class's isTokenInvalid in every call.
 */
package com.braretra.mobile.mine.userinfo.friendlist.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.FollowList
import com.braretra.mobile.bean.FollowListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class FansListViewModel(application: Application) : BaseViewModel(application) {

    //    是否显示网络错误
    var isShowNetError = MutableLiveData<String>()

    //    粉丝列表数据
    var fansData = MutableLiveData<List<FollowList>>()

    //取消粉丝关注是否成功
    var isCancleFollowSuccess = MutableLiveData<Int>()

    //添加关注是否成功
    var isAddFollowSuccess = MutableLiveData<Int>()

    /**
     * Requests page `page` with a fixed size of 20 rows for uerId. When checkNetWork() is false,
     * only isShowNetError changes and fansData keeps its last value.
     */
    fun getFansList(page: Int, uerId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // The !! throws a NullPointerException if ApiManager.create returns null, before any
        // callback is registered.
        ApiManager.create(ServiceApi::class.java)!!
            .getFansList(uerId, page, 20)
            .convert()
            .execute(object : ApiCallBack<FollowListBean>() {
                override fun onSuccess(m: FollowListBean) {
                    // A null or empty rows field becomes an empty list, so observers get a
                    // non-null list on every success.
                    if (!m.rows.isNullOrEmpty()) {
                        fansData.value = m.rows
                    } else {
                        fansData.value = arrayListOf()
                    }
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = "粉丝列表获取失败,$msg"
                    // Publishes an empty list as well as the error text, so fansData changes on
                    // failure too.
                    fansData.value = arrayListOf()
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * 取消关注
     */
    fun cancelFollow(id: String, position: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .cancelFollow(id)
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // Echoes the caller's position, e.g. unfollowing row 3 emits 3, so the
                    // observer knows which item changed.
                    isCancleFollowSuccess.value = position
                }

                override fun onFail(msg: String) {
                    // -1 marks failure, so callers should not pass -1 as a real position or the
                    // two cases become indistinguishable.
                    isCancleFollowSuccess.value = -1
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
     * 添加关注
     */
    fun addFollow(id: String, position: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // The target id is wrapped in DoPraiseReq and sent as a request body, unlike cancelFollow,
        // which passes id directly.
        ApiManager.create(ServiceApi::class.java)!!
            .addFollow(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // Uses the same convention as cancelFollow: the passed position on success and
                    // -1 on failure. It writes to its own LiveData, so the two actions can be told
                    // apart.
                    isAddFollowSuccess.value = position
                }

                override fun onFail(msg: String) {
                    isAddFollowSuccess.value = -1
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
