/*
 * Fetches an encyclopedia type's introduction and pages of its articles, exposing each result as
 * LiveData for a detail screen. Both calls check connectivity first, then send the request through
 * a ServiceApi proxy. Their ApiCallBack handlers write results or error messages into the fields
 * and register each subscription through addDisposable. The article list is normalised so that a
 * null or empty page, or a failure, still posts a non-null empty list.
 */
package com.braretra.mobile.health.encyclopedias.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.Article
import com.braretra.mobile.bean.ArticleListBean
import com.braretra.mobile.bean.EncyclopediasintroduceBean
import com.braretra.mobile.bean.getArticleListrEQ
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class EncyclopediasDetilViewModel(application: Application) :BaseViewModel(application){
    var isShowNetError= MutableLiveData<String>()
    var introduceBean= MutableLiveData<EncyclopediasintroduceBean>()
    var articleListData= MutableLiveData<List<Article>>()

    /**
     * Only success updates introduceBean; on failure the old introduction stays and just the
     * message changes.
     */
    fun selectOneEncyTypeById(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            ApiManager.create(ServiceApi::class.java)!!.selectOneEncyTypeById(id)
                .convert()
                    .execute(object : ApiCallBack<EncyclopediasintroduceBean>() {

                        override fun onSuccess(m: EncyclopediasintroduceBean) {
                            introduceBean.value = m
                        }

                        override fun onFail(msg: String) {
                            isShowNetError.value = msg

                        }

                        override fun onTokenInvalid() {
                            isTokenInvalid.value = true
                        }

                        override fun add(disposable: Disposable) {
                            addDisposable(disposable)
                        }
                    })
        }
    }

    /**
     * Offline, articleListData is not posted at all, unlike the failure path below, so a paging
     * view waiting on it gets no signal.
     */
    fun getArticleList(page: Int, type: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
        } else {
            ApiManager.create(ServiceApi::class.java)!!.getArticleList(
                getRequestBody(getArticleListrEQ( page,15,type))
            )
                    .convert()
                    .execute(object : ApiCallBack<ArticleListBean>() {
                        override fun onSuccess(m: ArticleListBean) {
                            // A null rows makes the safe call yield null, so the elvis gives
                            // false. For example, rows = null or an empty list both post
                            // ArrayList(), while three articles post those three.
                            if (m.rows?.isNotEmpty()?:false){
                                articleListData.value = m.rows
                            }else{
                                articleListData.value = ArrayList()
                            }
                        }

                        // Posting an empty list on failure lets observers end a loading state the
                        // same way as for an empty page.
                        override fun onFail(msg: String) {
                            isShowNetError.value = msg
                            articleListData.value= ArrayList()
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
