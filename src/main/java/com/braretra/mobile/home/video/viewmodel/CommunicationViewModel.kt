/*
 * Serves the video comment section by fetching pages of comments, posting and deleting comments,
 * and liking or unliking them through ServiceApi. It reports each outcome in a LiveData field that
 * the screen observes. Every request first checks connectivity; when offline, it posts a fixed
 * message to isShowNetError and sends nothing. Each callback hands its Disposable to the base
 * class through add, and a token-invalid reply sets the inherited isTokenInvalid. Delete and
 * praise results carry the list position on success and -1 on failure, so the observer knows which
 * row to update.
 */
package com.braretra.mobile.home.video.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AddVideoCommentReq
import com.braretra.mobile.bean.DeleteVideoCommunicationReq
import com.braretra.mobile.bean.GetVideoCommunicationReq
import com.braretra.mobile.bean.MyCommunicationInfo
import com.braretra.mobile.bean.VideoCommunicationBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable

class CommunicationViewModel(application: Application) : BaseViewModel(application) {

    var isShowNetError = MutableLiveData<String>()
    /**
     * Replaced on every fetch; a failed fetch posts an empty list with total 0 instead of leaving
     * the old value.
     */
    var data = MutableLiveData<MyCommunicationInfo>()
    var isAddCommunicationSuccess =  MutableLiveData<Boolean>()
    /**
     * Position of the deleted comment, or -1 when the delete failed or the server code was not
     * 200.
     */
    var deleteCommunicationSuccess =  MutableLiveData<Int>()
    var  isDoPraiseSuccess =  MutableLiveData<Int>()
    var  isDoCanclePraiseSuccess =  MutableLiveData<Int>()
    fun getVideoCommunication(videoId:String,page:Int){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        val service = ApiManager.create(ServiceApi::class.java)!!
        // Asks for the given page with a fixed page size of 15; after convert() the callback
        // receives a VideoCommunicationBean.
        service.getVideoCommunication(getRequestBody(GetVideoCommunicationReq(videoId, page, 15))).convert().execute(
                object : ApiCallBack<VideoCommunicationBean>(){
                    override fun onSuccess(m: VideoCommunicationBean) {
                        data.value = MyCommunicationInfo(m.rows,m.total)
                    }

                    override fun onFail(msg: String) {
                        data.value = MyCommunicationInfo(ArrayList(),0)

                    }

                    override fun add(d: Disposable) {
                        this@CommunicationViewModel.addDisposable(d)
                    }

                    override fun onTokenInvalid() {
                        this@CommunicationViewModel.isTokenInvalid.value = true
                    }

                }
        )
    }
    fun addVideoCommunication(videoId:String,content:String){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        // The loading flag is cleared on success, on failure and on token invalidation, but not
        // when the network check fails, because it is not set in that case.
        isShowLoading.value = true
        val  service = ApiManager.create(ServiceApi::class.java)!!
        // Without convert() the callback receives the raw BaseRsp and must check the code itself.
        service.addVideoComments(getRequestBody(AddVideoCommentReq(videoId,content))).execute(
                object : ApiCallBack<BaseRsp<Any>>(){
                    override fun onFail(msg: String) {
                        isShowLoading.value = false
                        isAddCommunicationSuccess.value = false
                        isShowNetError.value = msg
                    }

                    override fun add(d: Disposable) {
                        this@CommunicationViewModel.addDisposable(d)

                    }

                    override fun onTokenInvalid() {
                        isShowLoading.value = false
                        this@CommunicationViewModel.isTokenInvalid.value = true
                    }

                    override fun onSuccess(m: BaseRsp<Any>) {
                        isShowLoading.value = false
                        // Counts as success only for code 200; any other code posts false without
                        // an error message, unlike onFail.
                        isAddCommunicationSuccess.value = m.code ==200

                    }
                }
        )
    }

    /**
     * videoId and id identify the comment on the server; position is only passed back through
     * deleteCommunicationSuccess.
     */
    fun deleteVideoComments(videoId:String, id:String, position: Int){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        val service = ApiManager.create(ServiceApi::class.java)!!
        service.deleteVideoComments(getRequestBody(DeleteVideoCommunicationReq(videoId,id))).execute(
                object : ApiCallBack<BaseRsp<Any>>(){
                    override fun onFail(msg: String) {
                        // A failure posts both -1 and the server message, so the observer gets two
                        // updates.
                        deleteCommunicationSuccess.value = -1
                        isShowNetError.value = msg

                    }

                    override fun add(d: Disposable) {
                        this@CommunicationViewModel.addDisposable(d)
                    }

                    override fun onTokenInvalid() {
                        this@CommunicationViewModel.isTokenInvalid.value = true
                    }

                    override fun onSuccess(m: BaseRsp<Any>) {
                        deleteCommunicationSuccess.value = if (m.code == 200) position else -1
                    }
                }
        )
    }

    /**
     * Sends commentsId directly, not as a request body; convertT() delivers a BaseData. Success
     * posts position and any failure posts -1, with no loading flag and no error message.
     */
    fun doPraise(commentsId: String,position: Int){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        val service = ApiManager.create(ServiceApi::class.java)!!
        service.doVideoCommunicationPraise(commentsId).convertT().execute(
                object : ApiCallBack<BaseData>(){
                    override fun onSuccess(m: BaseData) {
                        isDoPraiseSuccess.value = position

                    }

                    override fun onFail(msg: String) {

                        isDoPraiseSuccess.value = -1
                    }

                    override fun add(d: Disposable) {
                        this@CommunicationViewModel.addDisposable(d)
                    }

                    // A token-invalid reply leaves isDoPraiseSuccess unchanged, so observers
                    // waiting on it get no result.
                    override fun onTokenInvalid() {
                        this@CommunicationViewModel.isTokenInvalid.value = true

                    }

                }
        )
    }
    /**
     * Works like doPraise against the cancel endpoint, but reports through isDoCanclePraiseSuccess
     * so like and unlike results never overwrite each other.
     */
    fun doCanclePraise(commentsId:String ,position: Int){
        if(!checkNetWork()){
            isShowNetError.value = "网络错误,请检查网络"
            return
        }

        val service = ApiManager.create(ServiceApi::class.java)!!
        service.doVideoCommunicationCanclePraise(commentsId).convertT().execute(
                object : ApiCallBack<BaseData>(){
                    override fun onSuccess(m: BaseData) {
                        isDoCanclePraiseSuccess.value = position
                    }

                    override fun onFail(msg: String) {
                        isDoCanclePraiseSuccess.value = -1
                    }

                    override fun add(d: Disposable) {
                        this@CommunicationViewModel.addDisposable(d)
                    }

                    override fun onTokenInvalid() {
                        this@CommunicationViewModel.isTokenInvalid.value = true

                    }

                }
        )
    }
}
