/*
 * Loads one page of comment messages and deletes chosen ones, reporting each result to the screen
 * through LiveData fields. Both methods check the network first, build a body with getRequestBody,
 * and run the ServiceApi call through execute with an ApiCallBack whose Disposable goes to
 * addDisposable. An invalid token sets the inherited isTokenInvalid. Only deletion touches
 * isShowLoading, setting it before the call and clearing it in every callback.
 */
package com.braretra.mobile.mine.message.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.DataBean
import com.braretra.mobile.bean.DeleteMessageReq
import com.braretra.mobile.bean.PraiseInfoReq
import com.braretra.mobile.bean.Row
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class CommentMessageViewModel(application: Application): BaseViewModel(application) {
    //评论消息记录
    var commentMessageData = MutableLiveData<List<Row>>()
    //是否显示数据请求错误
    var isShowNetError = MutableLiveData<String>()
    //是否删除消息成功
    var isDeleteMessageSuccess = MutableLiveData<Boolean>()

    fun queryCommentInfo(page:Int,size:Int,praiseIds:ArrayList<String>){
        // Without a network only the error text is posted, and commentMessageData keeps its old
        // value.
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java).queryCommentInfo(getRequestBody(PraiseInfoReq(page,size,praiseIds))).convert().execute(object :ApiCallBack<DataBean>(){
            override fun onSuccess(m: DataBean) {
                // A null rows field becomes an empty list, so a successful response always posts a
                // non-null list.
                if(m.rows != null){
                    commentMessageData.value = m.rows
                }else{
                    commentMessageData.value = ArrayList<Row>()
                }
            }

            // Failure posts the error text with msg appended and also an empty list, so an
            // observer of the rows still gets a value.
            override fun onFail(msg: String) {
                isShowNetError.value = "数据请求失败,${msg}"
                commentMessageData.value = ArrayList<Row>()
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }
        })
    }

    fun deleteMessage(ids:MutableList<String>){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        isShowLoading.value = true
        // The first DeleteMessageReq argument is 2 here and 1 in the praise view model; both
        // requests go to deletePraiseInfo.
        ApiManager.create(ServiceApi::class.java).deletePraiseInfo(getRequestBody(DeleteMessageReq(2,ids))).execute(object : ApiCallBack<BaseRsp<Any>>(){
            override fun onFail(msg: String) {
                isShowLoading.value = false
                isDeleteMessageSuccess.value = false
            }

            // Only a body code of exactly 200 counts as success; a response carrying code 500
            // still arrives here but posts false.
            override fun onSuccess(m: BaseRsp<Any>) {
                isShowLoading.value = false
                isDeleteMessageSuccess.value = m.code == 200
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isDeleteMessageSuccess.value = false
                isShowLoading.value = false
                isTokenInvalid.value = true
            }

        })
    }
}
