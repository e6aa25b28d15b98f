/*
 * Submits user feedback to the server and reports the outcome through LiveData. addFeedback turns
 * on isShowLoading, builds an AddFeedbackReq from the text, the joined image list, the stored "id"
 * preference and the type, and sends it through ServiceApi. Each callback clears the loading flag.
 * Success or failure puts a message string into isAdd, while an invalid token sets isTokenInvalid
 * instead.
 */
package com.braretra.mobile.mine.feedback.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AddFeedbackReq
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils

import io.reactivex.rxjava3.disposables.Disposable

class FeedbackActivityViewModel(application: Application) : BaseViewModel(application) {
    var isAdd = MutableLiveData<String>()
    fun addFeedback(content: String, list: List<String>, type: Int) {
        isShowLoading.value = true
        var imgurl = ""
        // Joins the entries with commas and then trims the trailing one, so [a, b] becomes "a,b,"
        // and then "a,b"; an empty list leaves imgurl as an empty string.
        if (list.size > 0) {
            list.forEach {
                imgurl+=("$it,")
            }
            imgurl=imgurl.substring(0,imgurl.length-1)
        }

        val req = AddFeedbackReq(content, imgurl, AppPrefsUtils.getString("id"), type)
        val api=ApiManager.create(ServiceApi::class.java)
        api!!.addFeedback(getRequestBody(req))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isShowLoading.value = false
                    isAdd.value = "感谢反馈"
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    isAdd.value = "反馈失败,请稍后重试"

                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isShowLoading.value = false
                    isTokenInvalid.value = true
                }
            })
    }
}
