/*
 * Runs the network actions of a dynamic-details screen and reports each outcome through a
 * MutableLiveData field that the UI observes, because none of the methods returns a value. Every
 * public method first checks connectivity. It then builds a request with ApiManager and ServiceApi
 * and runs it with execute and an ApiCallBack. Each callback hands its Disposable to addDisposable
 * and sets the inherited isTokenInvalid on token expiry. The follow and delete-dynamic calls
 * signal failure by posting an empty string, while the other calls post a Boolean or a bean that
 * carries a success flag. Only addReply and addComments toggle isShowLoading.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AddCommentsReq
import com.braretra.mobile.bean.AddReplyReq
import com.braretra.mobile.bean.AddReplySuccessBean
import com.braretra.mobile.bean.DeleteCommentsSuccessBean
import com.braretra.mobile.bean.DoCanclePraiseSuccessBean
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.DoPraiseSuccessBean
import com.braretra.mobile.bean.DynamicCommentsPraiseReq
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.bean.DynamicDetailsData
import com.braretra.mobile.bean.GetDynamicDetailReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Every result is written with value, which LiveData accepts only on the main thread, so the
 * ApiCallBack methods must be delivered there.
 */
class DynamicDetailsViewModel(application: Application) : BaseViewModel(application) {

    /** 数据 **/
    var data: MutableLiveData<DynamicDetailsData> = MutableLiveData()

    /** 读取数据网络错误 **/
    var isShowNetError: MutableLiveData<String> = MutableLiveData()

    /** 关注用户成功 **/
    var isAddFollowSuccess: MutableLiveData<String> = MutableLiveData()

    /** 取消关注用户到成功 **/
    var isCancleFollowSuccess: MutableLiveData<String> = MutableLiveData()

    /** 点赞到成功 **/
    var isDoPraiseSuccess: MutableLiveData<DoPraiseSuccessBean> = MutableLiveData()

    /** 取消点赞到成功 **/
    var isDoCanclePraiseSuccess: MutableLiveData<DoCanclePraiseSuccessBean> = MutableLiveData()

    /** 评论动态成功 **/
    var isAddCommentsSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /** 回复成功 **/
    var isAddReplySuccess: MutableLiveData<AddReplySuccessBean> = MutableLiveData()

    /** 删除评论成功 **/
    var isDeleteCommentsSuccess: MutableLiveData<DeleteCommentsSuccessBean> = MutableLiveData()

    /** 删除动态成功 **/
    var isDeleteDynamicSuccess: MutableLiveData<String> = MutableLiveData()

    /**
     * 查询动态详情
     */
    fun getDynamicDetail(id: String, page: Int) {
        // When offline, no request is made and only isShowNetError changes, so data keeps its
        // previous value.
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            // This call pairs with convert instead of convertT, matching a callback typed on
            // DynamicDetailsData instead of BaseData. The !! throws NullPointerException if
            // ApiManager.create returns null.
            ApiManager.create(ServiceApi::class.java)!!.getDynamicDetail(
                getRequestBody(
                    GetDynamicDetailReq(
                        15, id, page
                    )
                )
            ).convert().execute(
            object : ApiCallBack<DynamicDetailsData>() {
                override fun onSuccess(m: DynamicDetailsData) {
                    data.value = m
                }

                // The server message msg is dropped, and a fixed text goes to the same LiveData
                // used for the offline case, so one observer sees both and can tell them apart
                // only by text.
                override fun onFail(msg: String) {
                    isShowNetError.value = "数据请求失败"
                }

                // Every callback in this class passes its subscription to addDisposable. Without
                // this step, the view model would not track the request.
                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                // Only the shared token flag is set here, so none of this operation's own LiveData
                // fields receive anything on token expiry.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }

    /**
     * 删除动态
     */
    fun deleteDynamic(data: DynamicDetailsData) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            // The parameter named data shadows the data field, so data.id here and in onSuccess is
            // the argument's id. For example, deleting a dynamic with id "d7" sends "d7" and posts
            // "d7" on success.
            ApiManager.create(ServiceApi::class.java)!!.deleteDynamic(data.id).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isDeleteDynamicSuccess.value = data.id
                }

                override fun onFail(msg: String) {
                    // Failure posts "" instead of the id, so an observer can tell the outcome only
                    // by comparing the posted value with the id it requested.
                    isDeleteDynamicSuccess.value = ""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }

    /**
     * 关注用户
     */
    fun addFollow(id: String) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            // The user id is wrapped in a DoPraiseReq body. cancelFollow passes the id directly as
            // a call argument instead.
            ApiManager.create(ServiceApi::class.java)!!.addFollow(
                getRequestBody(
                    DoPraiseReq(
                        id
                    )
                )
            ).convertT().execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isAddFollowSuccess.value = id
                }

                override fun onFail(msg: String) {
                    // Uses the same convention as deleteDynamic: the id on success and "" on
                    // failure.
                    isAddFollowSuccess.value = ""
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }

    /**
     * 取消关注用户
     */
    fun cancelFollow(id: String) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            // The id is passed directly, so this call builds no request body.
            ApiManager.create(ServiceApi::class.java)!!.cancelFollow(
                id
            ).convertT().execute(object : ApiCallBack<BaseData>() {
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
            }
        )
    }

    /**
     * 点赞
     * @param type 0 动态详情或动态点赞， 1评论点赞
     */
    fun doPraise(id: String, type: Int, position: Int = 0) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }


        // Only type 0 selects the dynamic endpoint. Any other value, not only 1, takes the comment
        // branch, so doPraise("c1", 2) still goes to doDynamicCommentsPraise.
        val observable = if (type == 0) {
            ApiManager.create(ServiceApi::class.java)!!.doDynamicPraise(
                getRequestBody(DoPraiseReq(id)))
        } else {
            ApiManager.create(ServiceApi::class.java)!!.doDynamicCommentsPraise(
                getRequestBody(DynamicCommentsPraiseReq(
                    AppPrefsUtils.getString("id"), id)))
        }

        observable.convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // The bean echoes type and position. For example, doPraise("c1", 1, 4) posts
                    // DoPraiseSuccessBean(true, 1, 4). When the caller omits position, it is 0.
                    isDoPraiseSuccess.value = DoPraiseSuccessBean(true,type, position)
                }

                override fun onFail(msg: String) {
                    // Failure posts the same type and position with false, so a single observer
                    // handles both outcomes.
                    isDoPraiseSuccess.value = DoPraiseSuccessBean(false,type, position)
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }

    /**
     * 取消点赞
     * @param type 0 动态详情或动态点赞， 1评论点赞
     */
    fun doCanclePraise(id: String, type: Int, position: Int = 0) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }


        // Uses the same routing rule as doPraise: type 0 goes to the dynamic endpoint, and any
        // other value goes to the comment endpoint.
        val observable = if (type == 0) {
            ApiManager.create(ServiceApi::class.java)!!.doDynamicCanclePraise(
                getRequestBody(DoPraiseReq(id))
            )
        } else {
            ApiManager.create(ServiceApi::class.java)!!.doDynamicCommentsCanclePraise(
                getRequestBody(DynamicCommentsPraiseReq(
                    AppPrefsUtils.getString("id"), id)))
        }

        observable.convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // Results go to isDoCanclePraiseSuccess, not isDoPraiseSuccess, so praise and
                    // cancel need separate observers.
                    isDoCanclePraiseSuccess.value = DoCanclePraiseSuccessBean(true,type, position)
                }

                override fun onFail(msg: String) {
                    isDoCanclePraiseSuccess.value = DoCanclePraiseSuccessBean(false,type, position)
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }


    /**
     * 添加回复
     */
    fun addReply(
        dynamicCommentsId: String,
        replyContent: String,
        userId: String,
        info: DynamicCommentsVO,
        replyUserId: String = "",
        replyUserName: String = "",
        replyCommentsId: String = ""
    ) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        // The loading flag is set only after the connectivity check, so an offline call never
        // shows loading.
        isShowLoading.value = true

            // replyUserId, replyUserName and replyCommentsId default to "" and are sent unchanged
            // when the caller omits them. info is not sent to the server.
            ApiManager.create(ServiceApi::class.java)!!.addReply(
                getRequestBody(
                    AddReplyReq(
                        dynamicCommentsId, replyContent, userId, replyUserId, replyUserName,
                        replyCommentsId
                    )
                )
            ).convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // On success, the result is posted before loading is cleared, so observers see
                    // it while isShowLoading is still true. onFail clears loading first.
                    isAddReplySuccess.value = AddReplySuccessBean(info, true)
                    isShowLoading.value = false
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    isAddReplySuccess.value = AddReplySuccessBean(info, false)
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }


    /**
     * 添加评论
     */
    fun addComments(id: String, content: String) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        // As in addReply, loading is set only after the connectivity check.
        isShowLoading.value = true

            ApiManager.create(ServiceApi::class.java)!!.addComments(
                getRequestBody(
                    AddCommentsReq(
                        id, content
                    )
                )
            ).convertT().execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isShowLoading.value = false
                    // Only a flag is posted, and neither the id nor the content is echoed back.
                    isAddCommentsSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    isAddCommentsSuccess.value = false
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }


    /**
     * 删除评论
     */
    fun deleteComments(id: String, item: DynamicCommentsVO) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

            // The comment id is sent in a DoPraiseReq body. item is not sent and is only carried
            // into the result bean.
            ApiManager.create(ServiceApi::class.java)!!.deleteComment(getRequestBody(DoPraiseReq(id)))
                .convertT().execute(
            object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    // Both outcomes return the same item with a success flag, so the observer
                    // receives the DynamicCommentsVO it passed in.
                    isDeleteCommentsSuccess.value = DeleteCommentsSuccessBean(true, item)
                }

                override fun onFail(msg: String) {
                    isDeleteCommentsSuccess.value = DeleteCommentsSuccessBean(false, item)
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            }
        )
    }

}
