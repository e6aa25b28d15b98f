/*
 * Fetches one page of videos for a type from the server and publishes the result through LiveData
 * for observers. getData checks connectivity first, and if offline it posts a message and sends no
 * request. Otherwise the callback writes the list or an empty list to viedoeData, posts failure
 * text to isShowNetError and sets the base class's isTokenInvalid.
 */
package com.braretra.mobile.home.morepractice.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.MorePracticeVideoReq
import com.braretra.mobile.bean.RecommendedVideo
import com.braretra.mobile.bean.RecommendedVideoBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class MorePracticeViewModel(application: Application) : BaseViewModel(application) {

    var viedoeData: MutableLiveData<MutableList<RecommendedVideo>?> = MutableLiveData()
    var isShowNetError: MutableLiveData<String?> = MutableLiveData()

    fun getData(typeId: String,page:Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }

        ApiManager.create(ServiceApi::class.java)!!.selectSecondVideoInfo(getRequestBody(MorePracticeVideoReq(typeId, page, 10, "0"))).convert().execute(object : ApiCallBack<RecommendedVideoBean>() {
            override fun onSuccess(m: RecommendedVideoBean) {
                // A missing list becomes an empty one, so a successful response never publishes
                // null.
                if (m.recommendedVideo!=null)
                    viedoeData.value = m.recommendedVideo.toMutableList()
                else
                    viedoeData.value = ArrayList()
            }

            override fun onFail(msg: String) {
                // Failure also publishes an empty list, so observers of viedoeData get an update
                // whether the request succeeds or fails.
                viedoeData.value = ArrayList()
                isShowNetError.value = "数据请求错误," + msg
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            // The subscription goes to the base class through addDisposable.
            override fun add(d: Disposable) {
                addDisposable(d)
            }
        })
    }
}
