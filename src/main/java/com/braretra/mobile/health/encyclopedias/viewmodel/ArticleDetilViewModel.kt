/*
 * Loads one article's detail and adds it to or removes it from the user's collection, publishing
 * every outcome through LiveData fields that a screen observes. Each of the three requests first
 * checks connectivity, then builds a ServiceApi proxy, sends the call and routes the ApiCallBack
 * results into the matching field. Any failure ends up in isShowNetError, an invalid token sets
 * the inherited isTokenInvalid flag, and each subscription is handed to addDisposable.
 */
package com.braretra.mobile.health.encyclopedias.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.ArticleDetilBean
import com.braretra.mobile.bean.CollectionArticleReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class ArticleDetilViewModel(application: Application) :BaseViewModel(application){
    /**
     * Carries the message for both the offline case and server failures, so each new error
     * replaces the last one rather than queuing.
     */
    var isShowNetError= MutableLiveData<String>()
    var data= MutableLiveData<ArticleDetilBean>()
    var collectionArticleSuccess= MutableLiveData<Boolean>()
    var cancleCollectionArticleSuccess= MutableLiveData<Boolean>()
    /**
     * Only success writes to data; an offline or failed load leaves the previous article in place
     * and sets only isShowNetError.
     */
    fun getArticleDetil(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            // The !! turns a null from ApiManager.create into a NullPointerException instead of a
            // silent skip.
            ApiManager.create(ServiceApi::class.java)!!.getArticleDetil(id)
                .convert()
                    .execute(object : ApiCallBack<ArticleDetilBean>() {
                        // Setting value on MutableLiveData is only allowed on the main thread, so
                        // this callback must be delivered there.
                        override fun onSuccess(m: ArticleDetilBean) {
                            data.value = m
                        }
                        override fun onFail(msg: String) {
                            isShowNetError.value = msg
                        }
                        override fun add(disposable: Disposable) {
                            addDisposable(disposable)
                        }

                        override fun onTokenInvalid() {
                            isTokenInvalid.value = true
                        }
                    })
        }
    }

    /**
     * When offline, this sets only isShowNetError and leaves collectionArticleSuccess untouched. A
     * server failure, by contrast, sets the flag to false and also sets the message.
     */
    fun collectionArticle(encyclopediaId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            ApiManager.create(ServiceApi::class.java)!!.collectionArticle(
                getRequestBody(CollectionArticleReq(encyclopediaId))
            )
                    .convertT()
                    .execute(object : ApiCallBack<BaseData>() {
                        // The BaseData payload is not read, so any successful response is reported
                        // as true.
                        override fun onSuccess(m: BaseData) {
                            collectionArticleSuccess.value = true
                        }

                        override fun onFail(msg: String) {
                            collectionArticleSuccess.value = false
                            isShowNetError.value = msg
                        }

                        override fun add(disposable: Disposable) {
                            addDisposable(disposable)
                        }

                        override fun onTokenInvalid() {
                            isTokenInvalid.value = true
                        }
                    })
        }
    }

    /**
     * Sends the same request shape as collectionArticle to a different endpoint and reports
     * through cancleCollectionArticleSuccess, with the same offline-versus-failure difference.
     */
    fun cancleCollectionArticle(encyclopediaId: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            ApiManager.create(ServiceApi::class.java)!!.cancleCollectionArticle(
                getRequestBody(CollectionArticleReq(encyclopediaId))
            )
                    .convertT()
                    .execute(object : ApiCallBack<BaseData>() {
                        override fun onSuccess(m: BaseData) {
                            cancleCollectionArticleSuccess.value = true
                        }

                        override fun onFail(msg: String) {
                            cancleCollectionArticleSuccess.value = false
                            isShowNetError.value = msg
                        }

                        override fun add(disposable: Disposable) {
                            addDisposable(disposable)
                        }

                        override fun onTokenInvalid() {
                            isTokenInvalid.value = true
                        }
                    })
        }
    }
}
