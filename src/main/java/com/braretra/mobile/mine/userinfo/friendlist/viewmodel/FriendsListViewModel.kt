/*
 * Fetches only the follow and fan totals for a user, not the lists themselves. Each method asks
 * for the first page with five rows and publishes the response's total field to foollowSize or
 * fansSize. It publishes 0 when rows are empty or the call fails. Both methods share
 * isShowNetError for failures and are independent, so they can run in either order.
 */
package com.braretra.mobile.mine.userinfo.friendlist.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.FollowListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class FriendsListViewModel(application: Application) : BaseViewModel(application) {

    //    是否显示网络错误
    var isShowNetError = MutableLiveData<String>()

    //    关注总数
    var foollowSize = MutableLiveData<Int>()

    //    粉丝总数
    var fansSize = MutableLiveData<Int>()


    /**
     * Requests page 1 with 5 rows. The rows are not kept; only the total is read.
     */
    fun getFollowList(userId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .getFollowList(userId, 1, 5)
            .convert()
            .execute(object : ApiCallBack<FollowListBean>() {
                override fun onSuccess(m: FollowListBean) {
                    // The total is used only when the first page has rows. An empty or null rows
                    // list publishes 0, whatever total says.
                    if (!m.rows.isNullOrEmpty()) {
                        foollowSize.value = m.total
                    } else {
                        foollowSize.value=0
                    }
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = "关注列表获取失败,$msg"
                    // Failure publishes 0 alongside the error text, so the count is set even after
                    // a failed call.
                    foollowSize.value=0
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
     * Mirrors getFollowList for fans: it requests the same page 1 of 5 rows and writes to
     * fansSize.
     */
    fun getFansList(userId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .getFansList(userId,1, 5)
            .convert()
            .execute(object : ApiCallBack<FollowListBean>() {
                override fun onSuccess(m: FollowListBean) {
                    if (!m.rows.isNullOrEmpty()) {
                        // Example: with 12 fans, the first page holds 5 rows, which is non-empty,
                        // so 12 is published.
                        fansSize.value = m.total
                    } else {
                        fansSize.value=0
                    }
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = "粉丝列表获取失败,$msg"
                    // Without network this line is never reached, and fansSize keeps its previous
                    // value.
                    fansSize.value=0
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

}
