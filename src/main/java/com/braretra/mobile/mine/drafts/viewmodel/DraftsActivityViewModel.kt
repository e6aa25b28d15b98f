/*
 * Backs a drafts list screen by loading pages of drafts and deleting single drafts, with results
 * exposed through LiveData. getDrafts posts a list both on success and on request failure, using
 * an empty list when there are no rows. deleteDraft posts the list position on success and -1 on
 * failure, so the screen can remove the matching row. Both methods check the network first and
 * register their subscriptions with addDisposable.
 */
package com.braretra.mobile.mine.drafts.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.Draft
import com.braretra.mobile.bean.DraftBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class DraftsActivityViewModel(application: Application):BaseViewModel(application) {

    /**提示*/
    var isShowNetError = MutableLiveData<String>()

    /**草稿数据*/
    var draftsData = MutableLiveData<List<Draft>>()

    /**删除草稿返回值 -1为失败消息*/
    var deleteSuccess = MutableLiveData<Int>()

    /**
     * 获取草稿箱数据
     * @param page 页码
     */
    fun getDrafts(page:Int){
        //判断网络
        if (!checkNetWork()){
            // An offline check posts only the message and no list, unlike a request failure.
            isShowNetError.value = "网络错误,请检查网络"
            return
        }


        val service = ApiManager.create(ServiceApi::class.java)
        // The page size is fixed at 10 and the page number is passed through unchanged.
        val flowable = service.getDrafts(page,10).convert()

        flowable.execute(object :ApiCallBack<DraftBean>(){
            override fun onSuccess(m: DraftBean) {
                // A null or empty rows field becomes a fresh empty list, so observers never
                // receive null. For example, an empty page 3 posts an empty list.
                if (m.rows == null||m.rows!!.isEmpty()){
                    draftsData.value = ArrayList()
                }else{
                    draftsData.value = m.rows
                }
            }

            override fun onFail(msg: String) {
                isShowNetError.value = "数据请求失败,$msg"
                // An empty list is posted after the message, so the list observer still fires when
                // the request fails.
                draftsData.value = ArrayList()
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
     * 删除草稿
     * @param id 草稿id
     * @param postion 草稿下标
     */
    fun deleteDraft(id:String,postion:Int){
        if (!checkNetWork()){
            // An offline delete leaves deleteSuccess untouched and reports through the shared
            // message field.
            isShowNetError.value = "网络错误,请检查网络"
            return
        }


        val service = ApiManager.create(ServiceApi::class.java)
        val flowable = service.deleteDraft(id).convertT()

        flowable.execute(object : ApiCallBack<BaseData>(){
            override fun onSuccess(m: BaseData) {
                // Posting the index instead of the id lets the screen drop that row directly, so
                // the index must still match the list when the reply arrives. For example,
                // deleting the row at 2 posts 2.
                deleteSuccess.value = postion
            }

            override fun onFail(msg: String) {
                // -1 can never be a list position, so it marks failure; the server message is not
                // passed on.
                deleteSuccess.value = -1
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
