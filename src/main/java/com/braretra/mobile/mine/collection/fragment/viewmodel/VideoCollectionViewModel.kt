/*
 * Pages through collected videos and cancels selected ones with ServiceApi, reporting outcomes by
 * LiveData. A failed network check posts a message to isShowNetError instead of calling the
 * server. Subscriptions are registered with BaseViewModel through addDisposable.
 */
package com.braretra.mobile.mine.collection.fragment.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.CancleCollectionVideoReq
import com.braretra.mobile.bean.VideoCollectionBean
import com.braretra.mobile.bean.VideoCollectionListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class VideoCollectionViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError = MutableLiveData<String>()
    /**
     * Holds only the most recent page, not a running list. Callers that show several pages must
     * combine them.
     */
    var videoData = MutableLiveData<List<VideoCollectionBean>>()
    /**
     * Becomes true on a successful cancel and false on a failed one. It stays unset if the network
     * check aborts the call.
     */
    var cancleColloectionSuccess = MutableLiveData<Boolean>()

    /**
     * Asks for the given page with 15 items per page.
     */
    fun getVideoCollection(page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        // The !! fails with an exception if ApiManager.create returns null.
        ApiManager.create(ServiceApi::class.java)!!.getVideoCollection(page, 15).convert().execute(object : ApiCallBack<VideoCollectionListBean>() {
            override fun onSuccess(m: VideoCollectionListBean) {
                // Null or empty rows publish an empty list, and onFail does the same. For example,
                // a timeout and an empty last page both give [].
                if (m.rows.isNullOrEmpty()) {

                    videoData.value = ArrayList()
                } else {

                    videoData.value = m.rows
                }
            }

            override fun onFail(msg: String) {
                videoData.value = ArrayList()
            }

            // An invalid token is reported through the inherited isTokenInvalid flag, not through
            // videoData.
            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

        })
    }

    /**
     * Uses the same CancleCollectionVideoReq wrapper as the article removal, but a different
     * endpoint. The response goes through convertT, and only its success or failure is reported.
     */
    fun cancleVideoCollect(videoIds: List<String>) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.cancelVideoCollection(getRequestBody(CancleCollectionVideoReq(videoIds.toTypedArray()))).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                cancleColloectionSuccess.value = true
            }

            override fun onFail(msg: String) {
                cancleColloectionSuccess.value = false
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
