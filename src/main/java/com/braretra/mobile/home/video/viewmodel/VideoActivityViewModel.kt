/*
 * Supplies a video activity with the video's details and its comment total. Both methods check
 * connectivity first; when offline they post a fixed message to isShowNetError and return without
 * a request. Otherwise they run a ServiceApi call whose ApiCallBack writes into one LiveData
 * field, hands its subscription to addDisposable and raises isTokenInvalid on token expiry.
 */
package com.braretra.mobile.home.video.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetVideoCommunicationReq
import com.braretra.mobile.bean.VideoCommunicationBean
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class VideoActivityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Declared nullable, unlike the String field in RecommendVideoViewModel; both methods here
     * only ever assign non-null text.
     */
    var isShowNetError = MutableLiveData<String?>()
    var infoData = MutableLiveData<VideoInfoBean>()
    var communicationNum = MutableLiveData<Int>()

    /**
     * 获取视频详情
     */
    fun getVideoInfo(videoId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val videoInfoApi = ApiManager.create(
            ServiceApi::class.java)!!
        videoInfoApi.getVideoInfo(videoId).convert()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<VideoInfoBean>() {
                override fun onSuccess(m: VideoInfoBean) {
                    infoData.value = m
                }

                override fun onFail(msg: String) {
                    // The server message is replaced by a fixed failure text, so observers cannot
                    // tell this case apart by cause.
                    isShowNetError.value = "数据请求失败"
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
     * 获取视频评论数量
     */
    fun getVideoCommunication(videoId: String, page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        // Asks for the given page with a fixed second argument of 5, but only total is read from
        // the response and the returned rows are ignored.
        val body = getRequestBody(GetVideoCommunicationReq(videoId, page, 5))
        request.getVideoCommunication(body).convert()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<VideoCommunicationBean>() {
                override fun onSuccess(m: VideoCommunicationBean) {
                    communicationNum.value = m.total
                }

                override fun onFail(msg: String) {
                    // A failed request posts 0, the same value a video with no comments gets;
                    // offline calls and token expiry post nothing to this field.
                    communicationNum.value = 0
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

            })

    }


}
