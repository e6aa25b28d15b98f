/*
 * Loads the feed of followed users and the recommended users, and sends like, unlike, follow and
 * unfollow requests, reporting results through MutableLiveData fields. Each method first checks
 * the network; without it, it posts a message to isShowNetError and sends nothing. Otherwise it
 * builds a ServiceApi from ApiManager and handles the reply in an ApiCallBack, whose subscription
 * goes to addDisposable and whose token-expiry case sets the inherited isTokenInvalid. Success and
 * failure share one field per action and are told apart by value: an id or an empty string, a list
 * or an empty list, a position or -1.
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
import com.braretra.mobile.bean.RecommendUserBean
import com.braretra.mobile.bean.RecommendUserBeanItem
import com.braretra.mobile.bean.getDynamicReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class FollowDynamicViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 无网络时 提示
     */
    var isShowNetError = MutableLiveData<String>()
    /**
     * 获取关注的动态
     */
    var followdata = MutableLiveData<MutableList<Data>>()
    /**
     * 推荐用户列表
     */
    var recommendUserData=MutableLiveData<List<RecommendUserBeanItem>>()
    /**
     * 点赞成功
     */
    var praiseSuccess=MutableLiveData<String>()
    /**
     * 取消点赞成功
     */
    var canclePraiseSuccess =MutableLiveData<String>()
    /**
     * 取关成功
     */
    var cancleFollowSuccess=MutableLiveData<String>()
    /**
     * 关注成功
     */
    var isAddFollowSuccess=MutableLiveData<Int>()

    /**
     * 获取关注动态
     */
    fun getDynamic(page:Int){
       // Without a network, followdata is left untouched, so its observers see no update from this
       // call.
       if (!checkNetWork()){
           isShowNetError.value="网络错误,请检查网络"
           return
       }
        val apiService =ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        // Asks for the given page with 15 items per page.
        apiService.getFocusDynamic(getRequestBody(getDynamicReq(page,15)))
            .convert()
            .execute(object : ApiCallBack<DynamicDataBean>(){
                override fun onSuccess(m: DynamicDataBean) {
                    // Null rows and empty rows both become an empty mutable list, so this call
                    // never posts null.
                    if (m.rows==null||m.rows!!.isEmpty())
                        followdata?.value= mutableListOf()
                    else
                        followdata.value=m.rows.toMutableList()
                }
                // A failed request also posts an empty list, so an observer cannot tell a failure
                // from a feed with no entries.
                override fun onFail(msg: String) {
                    followdata?.value= mutableListOf()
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
     * 获取推荐用户列表
     */
    fun getRecommendUserInfo(page:Int){
        // Unlike the other methods, a missing network here also clears the recommended list before
        // the error message is posted.
        if (!checkNetWork()){
            recommendUserData.value= mutableListOf()
            isShowNetError.value="网络错误,请检查网络"
            return
        }
        val apiService =ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        apiService.getRecommendUserInfo(getRequestBody(getDynamicReq(page,15)))
            .convert()
            .execute(object : ApiCallBack<RecommendUserBean>(){
                override fun onSuccess(m: RecommendUserBean) {
                   // Fewer than 10 users counts as none. For example, 9 users posts an empty list,
                   // while 10 or more are posted as received, which guarantees that the adapter's
                   // index-9 "more" row exists.
                   if (m.isEmpty()||m.size<10){
                       //推荐用户少于10个时返回空列表
                       recommendUserData.value=  mutableListOf()
                   }else{
                       //接口正常返回
                       recommendUserData.value=  m
                   }

                }
                // Failure clears the list too, giving the same value as too few users.
                override fun onFail(msg: String) {
                    recommendUserData.value= mutableListOf()
                }
                override fun onTokenInvalid() {
                    isTokenInvalid.value=true
                }
                override fun add(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
    /**
     * 点赞
     */
    fun doPraise(id: String) {
        if (!checkNetWork()){
            isShowNetError.value="网络错误,请检查网络"
            return
        }
        val apiService =ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        // The post id is wrapped in DoPraiseReq; doCanclePraise and addFollow send the same
        // request type with their own ids.
        apiService.doDynamicPraise(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>(){
                // Success echoes the liked id so the observer knows which post changed, and
                // failure posts an empty string instead.
                override fun onSuccess(m: BaseData) {
                    praiseSuccess.value=id
                }
                override fun onFail(msg: String) {
                    praiseSuccess.value=""
                }
                override fun add(d: Disposable) {
                    addDisposable(d)
                }
                override fun onTokenInvalid() {
                    isTokenInvalid.value=true
                }
            }
            )
    }

    /**
     * 取消点赞
     */
    fun doCanclePraise(id: String) {
        if (!checkNetWork()){
            isShowNetError.value="网络错误,请检查网络"
            return
        }
        val apiService =ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        apiService.doDynamicCanclePraise(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>(){
                override fun onSuccess(m: BaseData) {
                    canclePraiseSuccess.value=id
                }
                override fun onFail(msg: String) {
                    canclePraiseSuccess.value=""
                }
                override fun add(d: Disposable) {
                    addDisposable(d)
                }
                override fun onTokenInvalid() {
                    isTokenInvalid.value=true
                }
            }
            )
    }

    /**
     * 取消关注
     */
    fun cancelFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val apiService = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        // Unlike the other requests here, the user id is passed to cancelFollow directly rather
        // than as a request body.
        apiService.cancelFollow(id)
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                // On success the unfollowed id is posted to cancleFollowSuccess, and failure posts
                // an empty string.
                override fun onSuccess(m: BaseData) {
                    cancleFollowSuccess.value = id
                }

                override fun onFail(msg: String) {
                    cancleFollowSuccess.value = ""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
            )
    }
    /**
     * 添加关注
     */
    fun addFollow(id: String, position: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val apiService = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        // The list position is never sent to the server; it is kept only inside this callback.
        apiService.addFollow(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                // Success posts the position passed in by the adapter, so the observer learns
                // which row was followed; failure posts -1, the same value getItemPosition returns
                // for a missing item.
                override fun onSuccess(m: BaseData) {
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
            }
            )
    }

}
