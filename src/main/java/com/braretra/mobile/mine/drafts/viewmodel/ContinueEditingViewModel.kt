/*
 * Drives a screen that continues editing a draft. It can publish the draft as a post and then
 * delete the draft, or it can save the changes back to the draft. Each action first checks the
 * network and returns early with a hint if it is offline. Otherwise it raises the inherited
 * loading flag and runs a request through execute. The callback reports the outcome through one of
 * two hint LiveData fields or the inherited token flag. Every subscription is passed to
 * addDisposable so the base view model keeps track of it.
 */
package com.braretra.mobile.mine.drafts.viewmodel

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
import io.reactivex.rxjava3.schedulers.Schedulers

class ContinueEditingViewModel(application: Application): BaseViewModel(application) {

    /**发布动态提示*/
    var sendDynamicHint = MutableLiveData<String>()

    /**存草稿提示*/
    var addDraftsHint = MutableLiveData<String>()

    /**继续编辑 发布动态*/
    fun sendDynamic(sendDynamicReq:SendDynamicReq,id:String){
        //判断网络
        if(!checkNetWork()){
            // When offline, the method returns before showing loading or building any request, so
            // only the hint observer learns of it.
            sendDynamicHint.value ="网络错误，请检查网络"
            return
        }

        isShowLoading.value = true

        //发布动态
        val service = ApiManager.create(ServiceApi::class.java)
        // flatMap starts deleteDraft only after the publish call emits, so the draft is removed
        // only once the post exists. If publishing errors, the delete never runs and the error
        // goes to onFail.
        val flowable = service.sendDynamic(
            getRequestBody(sendDynamicReq)
        ).convertT().
        subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                //删除草稿
                ApiManager.create(ServiceApi::class.java)
                    .deleteDraft(id)
            }

        // The value reaching onSuccess comes from the chained delete call, so a success hint
        // follows both the publish and the draft deletion.
        flowable.convertT().execute(object :ApiCallBack<BaseData>(){
            override fun onSuccess(m: BaseData) {
                isShowLoading.value = false
                sendDynamicHint.value = "动态发布成功"
            }

            override fun onFail(msg: String) {
                isShowLoading.value = false
                sendDynamicHint.value = "动态发布失败，$msg"
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            // Loading is cleared before the token flag is raised, so the spinner does not stay up
            // while the screen handles the expired token.
            override fun onTokenInvalid() {
                isShowLoading.value = false
                isTokenInvalid.value = true
            }
        })

    }

    /**
     * 修改草稿
     */
    fun editDrafts(module:String,contentTotal:String,content:String,id:String
                   ,topicId:String = "",pictureUrl:String="",topicInfo:String="") {
        if (!checkNetWork()) {
            addDraftsHint.value = "网络错误，请检查网络"
            return
        }
        isShowLoading.value = true

        val service = ApiManager.create(ServiceApi::class.java)
        // The optional topic, picture and topic info arguments default to empty strings, so a
        // caller saving plain text can omit them. The id always goes into the request.
        val flowable = service.editDrafts(
            getRequestBody(
                AddDraftsReq(
                    module,
                    contentTotal,
                    content,
                    topicId,
                    pictureUrl,
                    topicInfo,
                    id
                )
            )
        ).convertT()

        // Save outcomes go to addDraftsHint rather than sendDynamicHint, so an observer can tell a
        // save result from a publish result.
        flowable.execute(object : ApiCallBack<BaseData>() {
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

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }
        })

    }
}
