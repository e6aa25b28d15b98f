/*
 * Turns each action on the reply screen into one network call and reports the outcome through its
 * own LiveData field, which the screen observes. Those actions are following a user, liking a
 * comment, posting or deleting a reply, deleting a comment and paging the reply list. Every method
 * first checks connectivity; if the device is offline it posts a message to isShowNetError and
 * returns without touching its result field. Otherwise it gets a ServiceApi from ApiManager, wraps
 * a request bean with getRequestBody, and runs the call through convertT or convert and then
 * execute with an ApiCallBack. Each callback hands its Disposable to addDisposable and sets the
 * shared isTokenInvalid flag when the token is rejected.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AddReplyReq
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.DynamicCommentsPraiseReq
import com.braretra.mobile.bean.GetReplyListReq
import com.braretra.mobile.bean.MyInfo
import com.braretra.mobile.bean.ReplyListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils

import io.reactivex.rxjava3.disposables.Disposable

class ReplyDetaileViewModel (application: Application):
    BaseViewModel(application){

    /**
     * Shared by all methods: it receives the offline message before any request is made, and
     * getReplyList also posts a load-failure message here with the server's text appended.
     */
    var isShowNetError = MutableLiveData<String>()
    /**
     * Carries the followed user's id on success and an empty string on failure, so observers
     * compare it against the id they asked for; cancelFollow uses the same convention on
     * isCancleFollowSuccess.
     */
    var isAddFollowSuccess = MutableLiveData<String>()
    var isCancleFollowSuccess = MutableLiveData<String>()
    /**
     * Holds true or false for the latest like attempt but not the comment id, so the screen must
     * remember which comment it acted on; the cancel field below works the same way.
     */
    var isDoPraiseSuccess = MutableLiveData<Boolean>()
    var isDoCanclePraiseSuccess = MutableLiveData<Boolean>()
    var isAddReplySuccess = MutableLiveData<Boolean>()
    /**
     * Holds the list position passed to deleteReply on success and -1 on failure, so deleting row
     * 3 posts 3 and the screen can remove that row directly.
     */
    var isDeleteReplySuccess = MutableLiveData<Int>()
    var isDeleteCommentsSuccess = MutableLiveData<Boolean>()
    /**
     * Receives the rows and total of one reply page; after a failed load it still gets an empty
     * list with total 0, so the observer has a value to render.
     */
    var isgetReplyListSuccess = MutableLiveData<MyInfo>()

    /**
     * 关注
     */
    fun addFollow(id:String){
        // The offline check comes before the service is built, so no request or disposable is
        // created and the result fields keep their previous values.
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // The !! turns a null result from ApiManager.create into a NullPointerException thrown
        // from this method.
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service.addFollow(
            getRequestBody(DoPraiseReq(
                id
            ))
        )
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isAddFollowSuccess.value = id
                }

                override fun onFail(msg: String) {
                    isAddFollowSuccess.value =""
                }

                // Each callback in this file hands its Disposable to addDisposable, the only place
                // the subscription is kept.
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
    fun cancelFollow(id:String){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        // Unlike addFollow, the id is passed to cancelFollow directly rather than wrapped in a
        // request body.
        service.cancelFollow(id)
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isCancleFollowSuccess.value = id
                }

                override fun onFail(msg: String) {
                    isCancleFollowSuccess.value =""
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
     * 评论点赞操作
     */
    fun doPraise(id:String){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        // The request pairs the value stored under the "id" preference key, read at call time,
        // with the comment id; doCanclePraise builds the same pair for the cancel endpoint.
        service.doDynamicCommentsPraise(
            getRequestBody(DynamicCommentsPraiseReq(
                AppPrefsUtils.getString("id"),
                id
            ))
        )
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {

                    isDoPraiseSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isDoPraiseSuccess.value =false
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
     * 评论取消点赞操作
     */
    fun doCanclePraise(id:String){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service
            .doDynamicCommentsCanclePraise(  getRequestBody(DynamicCommentsPraiseReq(
                AppPrefsUtils.getString("id"),
                id
            )))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {

                    isDoCanclePraiseSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isDoCanclePraiseSuccess.value =false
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
     * 添加回复
     */
    fun addReply(dynamicCommentsId:String,
                 replyContent:String,
                 userId:String,
                 replyUserId:String = "",
                 replyUserName:String = "",
                 replyCommentsId:String = ""){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // addReply is the only method here that shows the loading indicator, so each of its three
        // callbacks below clears it before posting a result.
        isShowLoading.value = true
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service
            .addReply( getRequestBody(AddReplyReq(dynamicCommentsId,replyContent,userId,replyUserId,replyUserName,replyCommentsId)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isShowLoading.value = false
                    isAddReplySuccess.value = true
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    isAddReplySuccess.value = false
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
    /**
     * 删除评论
     */
    fun deleteComments(id:String){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service
            .deleteComment(getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {

                    isDeleteCommentsSuccess.value = true
                }

                override fun onFail(msg: String) {
                    isDeleteCommentsSuccess.value =false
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
     * 获取回复列表
     */
    fun getReplyList(id:String,page:Int){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service
            .getReply(  getRequestBody(GetReplyListReq(id,page,20)))
            .convert()
            .execute(object : ApiCallBack<ReplyListBean>() {
                override fun onSuccess(m: ReplyListBean) {
                    // Only rows and total are kept; for example, a response with 20 rows and total
                    // 45 lets the screen compare the rows it has loaded against 45.
                    isgetReplyListSuccess.value = MyInfo(m.rows, m.total)

                }

                override fun onFail(msg: String) {
                    isShowNetError.value = "数据获取失败,$msg"
                    // A failure posts both the error text and an empty page, so the list observer
                    // also runs when loading fails.
                    isgetReplyListSuccess.value =MyInfo(ArrayList(), 0)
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
     * 删除回复
     */
    fun deleteReply(id:String,postion:Int){

        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service
            .deleteReply(  getRequestBody(DoPraiseReq(id)))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {

                    // postion is captured when the call is made, so the index reported is the row
                    // at request time even if the list changed while the call was pending.
                    isDeleteReplySuccess.value = postion
                }

                override fun onFail(msg: String) {
                    // -1 marks failure because it is never a valid list index.
                    isDeleteReplySuccess.value =-1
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
