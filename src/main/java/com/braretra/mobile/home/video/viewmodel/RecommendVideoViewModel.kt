/*
 * Backs a video screen with network actions: loading a video's details, another user's profile and
 * a recommended list, plus follow, like and collect toggles. Each public method follows the same
 * path. It checks connectivity, and if offline it posts a fixed message to isShowNetError and
 * returns. Otherwise it builds a ServiceApi client, runs the call, and routes the ApiCallBack
 * outcome into one MutableLiveData field that the screen observes. Every subscription goes to
 * addDisposable, and a token-invalid response sets the inherited isTokenInvalid flag instead of
 * the method's own result field.
 */
package com.braretra.mobile.home.video.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.CancleCollectionVideoReq
import com.braretra.mobile.bean.CollectionVideoReq
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.GetRecommendVideoReq
import com.braretra.mobile.bean.RecommendVideoBean
import com.braretra.mobile.bean.RecommendVideoInfo
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.rxjava3.disposables.Disposable

class RecommendVideoViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the fixed offline message from any method, and the server message when
     * getVideoInfo, getUserInfo or getRecommendVideo fails; the follow, praise and collect actions
     * report failure only through their own fields.
     */
    var isShowNetError = MutableLiveData<String>()
    var infoData = MutableLiveData<VideoInfoBean>()
    var userInfo = MutableLiveData<UserInfo>()
    /**
     * Holds the followed id after a successful addFollow and an empty string after a failed one,
     * so observers tell the outcomes apart by emptiness or by comparing with the id they sent.
     */
    var isAddFollowSuccess = MutableLiveData<String>()
    /**
     * True or false per doPraise response; nothing is posted when offline or when the token is
     * invalid.
     */
    var isDoPraiseSuccess = MutableLiveData<Boolean>()
    var isDoCanclePraiseSuccess = MutableLiveData<Boolean>()
    var isCancleFollowSuccess = MutableLiveData<String>()
    var isColloectionSuccess = MutableLiveData<Boolean>()
    var cancleColloectionSuccess = MutableLiveData<Boolean>()
    /**
     * Set on every completed getRecommendVideo response, including failure, and never to null.
     */
    var recommendVideoInfos = MutableLiveData<List<RecommendVideoInfo>>()

    /**
     * 获取视频详情
     */
    fun getVideoInfo(videoId: String) {
        // Offline calls make no request and touch only isShowNetError, so the result fields keep
        // their previous values.
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // The !! throws a NullPointerException if create returns null, so that case never reaches
        // onFail.
        val videoInfoApi = ApiManager.create(
            ServiceApi::class.java)!!
        videoInfoApi.getVideoInfo(videoId).convert()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<VideoInfoBean>() {
                // Assigning value rather than calling postValue requires these callbacks to arrive
                // on the main thread, because LiveData rejects setValue from other threads.
                override fun onSuccess(m: VideoInfoBean) {
                    infoData.value = m
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = msg
                }

                // Token expiry leaves infoData and isShowNetError unchanged; only the shared flag
                // is raised.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }

                // Hands the subscription to the base view model's addDisposable so it is tracked
                // with the others this view model starts.
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

            })

    }



    /**
     * 获取用户资料
     */
    fun getUserInfo(
        id: String
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        // The profile is fetched by id, and the result replaces userInfo with no merging.
        request.getOtherUserInfo(id).convert()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<UserInfo>() {
                override fun onSuccess(m: UserInfo) {
                    userInfo.value = m
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = msg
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
     * 获取推荐视频列表
     */
    fun getRecommendVideo(
        videoId: String, typeId: String, page: Int
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        // The page number passes through unchanged, while the fourth request argument is always 10
        // whatever page is asked for.
        val body = getRequestBody(GetRecommendVideoReq(videoId, typeId, page, 10))
        request.getRecommendVideo(body).convert()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<RecommendVideoBean>() {
                override fun onSuccess(m: RecommendVideoBean) {
                    // Null and empty rows both become a fresh empty list; for example, rows ==
                    // null posts [] rather than null, so observers can read the list without a
                    // null check.
                    if (m.rows.isNullOrEmpty()) {
                        recommendVideoInfos.value = ArrayList()
                    } else {
                        recommendVideoInfos.value = m.rows
                    }
                }

                // Failure and token expiry also post an empty list, so an observer waiting on this
                // field always gets a value once a request ends; only the offline path posts
                // nothing.
                override fun onFail(msg: String) {
                    isShowNetError.value = msg
                    recommendVideoInfos.value = ArrayList()
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                    recommendVideoInfos.value = ArrayList()
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

            })

    }

    /**
     * 关注
     */
    fun addFollow(
        id: String
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        // The id to follow is sent in a DoPraiseReq body built by getRequestBody.
        request.addFollow(getRequestBody(DoPraiseReq(id))).convertT()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isAddFollowSuccess.value = id
                }

                override fun onFail(msg: String) {
                    // The server message is dropped; failure is signalled only by the empty
                    // string, and token expiry posts nothing on this field.
                    isAddFollowSuccess.value = ""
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
     * 取消关注
     */
    fun cancelFollow(
        id: String
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        // Unlike addFollow, the id is passed to cancelFollow directly rather than wrapped in a
        // request body.
        request.cancelFollow(id).convertT()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<BaseData>() {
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

    /**
     * 视频点赞
     */
    fun doPraise(
        videoId: String, praiseNumber: Int
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        request.doVideoPraise(videoId).convertT()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // The new count comes from the caller's value, not from the response:
                    // praiseNumber 5 posts 6 on the video_prise_update bus, and the bus event is
                    // posted before isDoPraiseSuccess is set.
                    LiveEventBus.get<VideoPraiseEvent>("video_prise_update").post(VideoPraiseEvent(videoId, praiseNumber + 1))
                    isDoPraiseSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isDoPraiseSuccess.value = false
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
     * 视频取消点赞
     */
    fun doCanclePraise(
        videoId: String, praiseNumber: Int
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        request.doVideoCanclePraise(videoId).convertT()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // Mirrors doPraise with a decrement and no lower bound: praiseNumber 5 posts
                    // 4, and 0 would post -1.
                    LiveEventBus.get<VideoPraiseEvent>("video_prise_update").post(VideoPraiseEvent(videoId, praiseNumber - 1))
                    isDoCanclePraiseSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isDoCanclePraiseSuccess.value = false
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
     * 收藏视频
     */
    fun addVideoCollect(
        videoId: String
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        // The video id is sent in a CollectionVideoReq body; success and failure map to true and
        // false, and the server message is not kept.
        val body = getRequestBody(CollectionVideoReq(videoId))
        request.addVideoCollect(body).convertT()
            .execute(object : com.braretra.mobile.base.network.services.ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isColloectionSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isColloectionSuccess.value = false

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
     * 取消收藏视频
     */
    fun cancleVideoCollect(
        videoId: String
    ) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // Wraps the single id in a one-element array, so "v1" becomes ["v1"], because
        // CancleCollectionVideoReq takes an array of ids.
        val array = Array(1, { videoId })
        val request = ApiManager.create(
            ServiceApi::class.java)!!
        val body = getRequestBody(CancleCollectionVideoReq(array))
        request.cancelVideoCollection(body).convertT()
            .execute(object : ApiCallBack<BaseData>() {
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
