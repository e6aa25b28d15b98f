/*
 * Loads a page of recommended users and sends follow and unfollow requests, publishing each
 * outcome through LiveData fields that observers watch. Each request first checks connectivity;
 * when offline it posts a message to isShowNetError and returns without calling the server.
 * Results arrive through an ApiCallBack, whose add hook hands the subscription to addDisposable,
 * and an expired token sets the inherited isTokenInvalid flag.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.RecommendUserBean
import com.braretra.mobile.bean.RecommendUserBeanItem
import com.braretra.mobile.bean.getDynamicReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class RecommendUserViewModel(application:Application):BaseViewModel(application) {

    //是否显示网络错误
    var isShowNetError = MutableLiveData<String>()

    /**
     * Holds the latest page of recommended users; failure paths post an empty list rather than
     * keeping the old value.
     */
    var recommendUserData = MutableLiveData<List<RecommendUserBeanItem>>()

    /**
     * 添加关注成功， 传添加关注成功的用户id
     */
    var isAddFollowSuccess = MutableLiveData<String>()

    /**
     * 取消关注成功， 传取消关注成功的用户id
     */
    var isCancleFollowSuccess = MutableLiveData<String>()


    fun getRecommendUserInfo(page:Int){

        if (!checkNetWork()){
            // The empty list is posted together with the error so observers of recommendUserData
            // still get an update although no request is made.
            recommendUserData.value = ArrayList()
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            ApiManager.create(ServiceApi::class.java)!!.getRecommendUserInfo(getRequestBody(getDynamicReq(page,50)))
        .convert().execute(object : ApiCallBack<RecommendUserBean>() {
            override fun onSuccess(m: RecommendUserBean) {
                // An empty response posts a new empty ArrayList instead of the response object
                // itself.
                if (m.isEmpty()){
                    recommendUserData.value = ArrayList()
                }else{
                    recommendUserData.value = m
                }
            }

            override fun onFail(msg: String) {
                recommendUserData.value = ArrayList()
            }

            // Only this method's token handler is reached for an expired token; onFail is not
            // called then.
            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }
        })
    }


    /**
     * On success the followed id is posted; on failure an empty string is posted, so observers
     * tell failure from success by checking for an empty value. Offline, isAddFollowSuccess is
     * left unchanged.
     */
    fun addFollow(id:String){

        if (!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            ApiManager.create(ServiceApi::class.java)!!.addFollow(getRequestBody(DoPraiseReq(id)))
        .convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isAddFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isAddFollowSuccess.value =""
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
     * Unlike addFollow, the id is passed directly rather than wrapped in a request body.
     */
    fun cancelFollow(id:String){

        if (!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            ApiManager.create(ServiceApi::class.java)!!.cancelFollow(id)
        .convertT().execute(object : ApiCallBack<BaseData>() {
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


}
