/*
 * Publishes a post and saves a draft by sending request beans to the service API, and reports each
 * outcome through its own LiveData hint string. Each method first checks the network. When
 * offline, it only posts a network-error hint and leaves the loading flag alone. Otherwise it
 * raises isShowLoading, builds the body with getRequestBody and runs the call with an ApiCallBack.
 * Every callback outcome clears the loading flag again: a failure appends the server message to
 * the hint, and an invalid token sets isTokenInvalid instead of any hint.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AddDraftsReq
import com.braretra.mobile.bean.SendDynamicReq
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class SendDynamicViewModel(application: Application):BaseViewModel(application) {

    //动态发布提示
    var sendDynamicHint: MutableLiveData<String> = MutableLiveData()
    //草稿保存提示
    var addDraftsHint:MutableLiveData<String> = MutableLiveData()


    fun sendDynamic(sendDynamicReq: SendDynamicReq){
        if (!checkNetWork()){
            sendDynamicHint.value = "网络错误，请检查网络"
            return
        }

        // This is raised only after the network check passes, so each path that sets it here also
        // lowers it in one of the three callbacks.
        isShowLoading.value = true
        val apiService = ApiManager.create(ServiceApi::class.java)!!
        apiService.sendDynamic(getRequestBody(sendDynamicReq)).convertT().execute(object :
            ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isShowLoading.value = false
                sendDynamicHint.value = "动态发布成功"
            }

            override fun onFail(msg: String) {
                isShowLoading.value = false
                sendDynamicHint.value = "动态发布失败，$msg"
            }

            override fun onTokenInvalid() {
                isShowLoading.value = false
                isTokenInvalid.value = true
            }

            // Hands the subscription to addDisposable so the base view model keeps hold of it.
            override fun add(d: Disposable) = addDisposable(d)

        })
    }

    /**
     * Wraps the six arguments, in this order, into an AddDraftsReq; callers may omit topicId,
     * pictureUrl and topicInfo.
     */
    fun addDrafts(module:String,      //动态的模块
                  contentTotal: String,//内容文本的总长度
                  content: String, //动态内容
                  topicId: String = "",    //话题id
                  pictureUrl: String = "",   //选取图片的url
                  topicInfo: String = ""){
        if (!checkNetWork()){
            addDraftsHint.value = "网络错误，请检查网络"
            return
        }
        isShowLoading.value = true
        val apiService = ApiManager.create(ServiceApi::class.java)!!

        val addDraftsReq = AddDraftsReq(module, contentTotal, content, topicId, pictureUrl, topicInfo)
        apiService.addDrafts(getRequestBody(addDraftsReq)).convertT().execute(object : ApiCallBack<BaseData>(){
            override fun onSuccess(m: BaseData) {
                isShowLoading.value = false
                addDraftsHint.value = "草稿保存成功"
            }

            override fun onFail(msg: String) {
                isShowLoading.value = false
                addDraftsHint.value = "草稿保存失败，$msg"
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            // Unlike onFail, this sets no draft hint, so observers of addDraftsHint hear nothing
            // when the token is rejected.
            override fun onTokenInvalid() {
                isShowLoading.value = false
                isTokenInvalid.value = true
            }

        })


    }


}
