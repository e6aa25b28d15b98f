/*
 * Loads one page of praise messages into praiseInfoData and deletes chosen praise messages,
 * following the same flow as the comment message view model. When checkNetWork fails, both
 * requests are skipped and only a network error text is posted. Every call hands its Disposable to
 * addDisposable and raises isTokenInvalid when the token is invalid. Only deletion shows the
 * loading flag, and each of its callbacks clears it again.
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

class PraiseInfoViewModel(application: Application): BaseViewModel(application) {

    //点赞消息记录
    var praiseInfoData = MutableLiveData<List<Row>>()
    //是否显示数据请求错误
    var isShowNetError = MutableLiveData<String>()
    //是否删除消息成功
    var isDeleteMessageSuccess = MutableLiveData<Boolean>()

    fun queryPraiseInfo(page:Int,size:Int,praiseIds:ArrayList<String>){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // Page, size and the given ids are packed into one PraiseInfoReq and wrapped by
        // getRequestBody.
        ApiManager.create(ServiceApi::class.java).queryPraiseInfo(getRequestBody(PraiseInfoReq(page,size,praiseIds))).convert().execute(object :ApiCallBack<DataBean>(){
            override fun onSuccess(m: DataBean) {
                // Null rows are replaced with an empty list, so observers never receive null after
                // a success.
                if(m.rows != null){
                    praiseInfoData.value = m.rows
                }else{
                    praiseInfoData.value = ArrayList<Row>()
                }

            }

            // Besides the error text, an empty list is posted so observers of praiseInfoData still
            // get a value.
            override fun onFail(msg: String) {
                isShowNetError.value = "数据请求失败,${msg}"
                praiseInfoData.value = ArrayList<Row>()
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
        // The first DeleteMessageReq argument is 1 here and 2 in the comment view model; the
        // endpoint is the same.
        ApiManager.create(ServiceApi::class.java).deletePraiseInfo(getRequestBody(DeleteMessageReq(1,ids))).execute(object : ApiCallBack<BaseRsp<Any>>(){
            override fun onFail(msg: String) {
                isShowLoading.value = false
                isDeleteMessageSuccess.value = false
            }

            // Success is posted only when the body code equals 200; any other code posts false.
            override fun onSuccess(m: BaseRsp<Any>) {
                isShowLoading.value = false
                isDeleteMessageSuccess.value = m.code == 200
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            // Token expiry also reports the delete as failed and hides loading before
            // isTokenInvalid is raised.
            override fun onTokenInvalid() {
                isDeleteMessageSuccess.value = false
                isShowLoading.value = false
                isTokenInvalid.value = true
            }

        })
    }
}
