/*
 * Loads one page of the users someone follows and lets the screen unfollow an entry, reporting
 * through LiveData fields. Both methods return early with a message in isShowNetError when
 * checkNetWork() is false. Otherwise they call ServiceApi and register the Disposable with
 * addDisposable. List results land in foollowData, and unfollow results land in
 * isCancleFollowSuccess as the row position or -1.
 */
package com.braretra.mobile.mine.userinfo.friendlist.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.FollowList
import com.braretra.mobile.bean.FollowListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class FollowListFragmentViewModel(application: Application) : BaseViewModel(application) {

    //    是否显示网络错误
    var isShowNetError = MutableLiveData<String>()

    //    关注列表数据
    var foollowData = MutableLiveData<List<FollowList>>()

    //取消关注是否成功
    var isCancleFollowSuccess = MutableLiveData<Int>()

    /**
     * The page size is fixed at 20, and the caller tracks which page to ask for next.
     */
    fun getFollowList(page: Int, userId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .getFollowList(userId, page, 20)
            .convert()
            .execute(object : ApiCallBack<FollowListBean>() {
                override fun onSuccess(m: FollowListBean) {
                    // Null or empty rows are published as an empty list rather than left unset.
                    if (!m.rows.isNullOrEmpty()) {
                        foollowData.value = m.rows
                    }else{
                        foollowData.value = arrayListOf()
                    }
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = "关注列表获取失败,$msg"
                    // Both the error text and an empty list are published on failure, so an
                    // observer of foollowData still receives a value.
                    foollowData.value = arrayListOf()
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
                    // Emits the position given by the caller, e.g. 5 for the sixth row, so the
                    // list can drop that entry. The failure branch below emits -1 instead.
                    isCancleFollowSuccess.value = position
                }

                override fun onFail(msg: String) {
                    isCancleFollowSuccess.value = -1
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                // A rejected token is forwarded to the base class's isTokenInvalid, and
                // isCancleFollowSuccess is left untouched in that case.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

            })
    }

}
