/*
 * Drives an information detail screen: loading one item's detail, paging its comments, posting and
 * deleting comments, and liking or unliking a comment. Each method first checks the network;
 * without it, it posts the fixed network-error message to isShowNetError and sends no request.
 * Otherwise it calls ServiceApi through ApiManager, hands the subscription to addDisposable, and
 * writes the outcome into one LiveData per action. Delete and praise calls carry a list position
 * through to their result, with -1 meaning failure. An expired token sets the inherited
 * isTokenInvalid flag in every call except the no-network path.
 */
package com.braretra.mobile.health.information.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AddInformationCommentsReq
import com.braretra.mobile.bean.AddInformationPriseReq
import com.braretra.mobile.bean.DeletInformationCommentReq
import com.braretra.mobile.bean.GetInformationListReq
import com.braretra.mobile.bean.InformationDetilBean
import com.braretra.mobile.bean.InfromationCommentBean
import com.braretra.mobile.bean.MyInfromationCommentBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable

class InfromationDetilViewmodel(application: Application) : BaseViewModel(application) {

    /**
     * Gets the fixed no-network message from every method, but server failure messages only from
     * the detail and comment-page loads; the other actions report failure through their own
     * LiveData.
     */
    var isShowNetError = MutableLiveData<String>()

    var data = MutableLiveData<InformationDetilBean>()

    /**
     * Holds rows plus the total count for one comment page; a failed load posts an empty list with
     * total 0.
     */
    var commentdata = MutableLiveData<MyInfromationCommentBean>()

    var isAddCommunicationSuccess = MutableLiveData<Boolean>()

    /**
     * Holds the deleted comment's position on success or -1 on failure; isDoPraiseSuccess and
     * isDoCanclePraiseSuccess below use the same scheme.
     */
    var deleteCommunicationSuccess = MutableLiveData<Int>()

    var isDoPraiseSuccess = MutableLiveData<Int>()

    var isDoCanclePraiseSuccess = MutableLiveData<Int>()

    fun getInformationDetil(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.getInformationDetil(id)
            .convert().execute(object : ApiCallBack<InformationDetilBean>() {
                override fun onSuccess(m: InformationDetilBean) {
                    data.value = m
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = msg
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
     * The page number and a fixed size of 15 go to the server unchanged, with the item id as the
     * list key.
     */
    fun getInformationComment(page: Int, id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.getInformationComment(
            getRequestBody(
                GetInformationListReq(
                    page,
                    15,
                    id
                )
            )
        ).convert().execute(object : ApiCallBack<InfromationCommentBean>() {
            override fun onSuccess(m: InfromationCommentBean) {
                commentdata.value = MyInfromationCommentBean(m.rows, m.total)
            }

            override fun onFail(msg: String) {
                isShowNetError.value = msg
                // Posting an empty page as well as the message means an observer of commentdata
                // still gets a result for a failed load.
                commentdata.value =
                    MyInfromationCommentBean(ArrayList(), 0)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    fun addInformationComments(id: String, content: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        // The loading flag is raised only after the network check passes, and each callback path
        // below lowers it again.
        isShowLoading.value = true
        ApiManager.create(ServiceApi::class.java)!!
            .addInformationComments(getRequestBody(AddInformationCommentsReq(id, content)))
            .convertT().execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isAddCommunicationSuccess.value = true
                    isShowLoading.value = false
                }

                override fun onFail(msg: String) {
                    // The server message is dropped here, so the observer only learns that posting
                    // failed.
                    isAddCommunicationSuccess.value = false
                    isShowLoading.value = false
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
     * postion is never sent to the server; it only comes back through deleteCommunicationSuccess,
     * so deleting the row at index 4 posts 4 on success.
     */
    fun deleteInformationComment(messageId: String, messageCommentsId: String, postion: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.deleteInformationComments(
            getRequestBody(
                DeletInformationCommentReq(
                    messageId,
                    messageCommentsId
                )
            )
        ).convertT().execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                deleteCommunicationSuccess.value = postion
            }

            override fun onFail(msg: String) {
                // -1 cannot be a list index, so an observer can tell a failure from any successful
                // position.
                deleteCommunicationSuccess.value = -1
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
     * doPraise and doCanclePraise build the same request body and differ only in endpoint; their
     * results go to separate LiveData so a like and an unlike for the same position can be told
     * apart.
     */
    fun doPraise(commentsId: String, postion: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .doInformationCommentPraise(getRequestBody(AddInformationPriseReq(commentsId)))
            .convertT().execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isDoPraiseSuccess.value = postion
                }

                override fun onFail(msg: String) {
                    // As with delete, the failure message is not posted; only -1 reaches the
                    // observer.
                    isDoPraiseSuccess.value = -1
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }

    fun doCanclePraise(commentsId: String, postion: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!
            .doInformationCommentCanclePraise(getRequestBody(AddInformationPriseReq(commentsId)))
            .convertT().execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isDoCanclePraiseSuccess.value = postion
                }

                override fun onFail(msg: String) {
                    isDoCanclePraiseSuccess.value = -1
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
