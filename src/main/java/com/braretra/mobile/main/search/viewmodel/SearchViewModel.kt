/*
 * Backs the search screen with three LiveData streams: search history read from and cleared in the
 * LitePal database, keyword suggestions fetched from the server, and a network-error message.
 * getKeywordList checks connectivity first, then sends the request. It turns success or failure
 * into a list on keywordList, empty when there is nothing to show.
 */
package com.braretra.mobile.main.search.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.SearchHistory
import com.braretra.mobile.bean.SuggestionBean
import com.braretra.mobile.bean.SuggestionReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable
import org.litepal.LitePal

class SearchViewModel(application: Application) : BaseViewModel(application) {

    var isShowNetError = MutableLiveData<String>()

    var historyData = MutableLiveData<List<SearchHistory>>()

    var keywordList = MutableLiveData<List<String>?>()

    fun getHistory() {
        // Reads every stored row synchronously on the calling thread, and setting value requires
        // the main thread.
        historyData.value = LitePal.findAll(SearchHistory::class.java)
    }

    fun deleteHistory() {
        LitePal.deleteAll(SearchHistory::class.java)
        // Posts an empty list instead of querying again, so observers clear at once.
        historyData.value = arrayListOf()
    }

    fun getKeywordList(keyword: String) {
        // With no network the request is skipped and only the message is posted, so keywordList
        // keeps its previous value.
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java).getKeyWordList(
            getRequestBody(
                SuggestionReq(
                    keyword
                )
            )
        ).convert().execute(object : ApiCallBack<SuggestionBean>() {
            override fun onSuccess(m: SuggestionBean) {
                // SuggestionBean is assigned straight into a List<String>, so it is a list, and an
                // empty one is replaced by a fresh empty list.
                if (m.isNotEmpty()) {
                    keywordList.value = m
                } else {
                    keywordList.value = arrayListOf()
                }
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onFail(msg: String) {
                // Suggestions are cleared before the message is posted, so stale ones are not left
                // showing.
                keywordList.value = arrayListOf()
                isShowNetError.value = msg
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }
        })
    }

}
