/*
 * Drives the user tab of search results: a paged keyword search for users, plus follow and
 * unfollow actions on the listed users. Each method checks connectivity first, then calls
 * ServiceApi and delivers its result through a MutableLiveData field. Subscriptions are handed to
 * addDisposable. Whether the search succeeds or fails, searchUserResultData receives a list and
 * never null.
 */
package com.braretra.mobile.main.search.tabfragment.videmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.DoPraiseReq
import com.braretra.mobile.bean.SearchResultBean
import com.braretra.mobile.bean.SearchUser
import com.braretra.mobile.bean.getSearchResultReq
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

class SearchUserResultViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives the offline message, and on a failed search the callback's msg as is.
     */
    var isShowNetError = MutableLiveData<String>()

    fun getSearchResult(keyword: String, page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        // The second argument is fixed at 4, in the position where SearchResultModel passes its
        // queryType. The last argument is 10 where that model passes 0, and page comes from the
        // caller.
        val searchResultData = services.getSearchResult(
            getRequestBody(getSearchResultReq(keyword, 4, page, 10))
        ).convert()
        searchResultData.execute(object : ApiCallBack<SearchResultBean>() {
            override fun onSuccess(m: SearchResultBean) {
                // A null or empty userList becomes a new empty ArrayList, so observers never see
                // null.
                if (m.userList == null || m.userList!!.isEmpty()) {
                    this@SearchUserResultViewModel.searchUserResultData.value = ArrayList()
                } else {
                    // Leave the signed-in user out of the results
                    val userList = mutableListOf<SearchUser>()
                    m.userList?.forEach {
                        // The stored id is read again for each user. For example, with three
                        // results where one matches, two users are posted; if every result
                        // matches, an empty list is posted.
                        if (it.id != AppPrefsUtils.getString("id")) {
                            userList.add(it)
                        }
                    }
                    this@SearchUserResultViewModel.searchUserResultData.value = userList
                }
            }

            override fun onFail(msg: String) {
                isShowNetError.value = msg

                // Posts an empty list on failure too, so searchUserResultData gets a value for
                // every request that ran; a token-invalid reply posts nothing here.
                searchUserResultData.value = ArrayList()
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                this@SearchUserResultViewModel.addDisposable(d)
            }

        })

    }

    /**
     * Holds the latest filtered page of users; each search replaces the value rather than
     * appending to it.
     */
    var searchUserResultData = MutableLiveData<List<SearchUser>>()

    /**
     * Sends the same follow request as SearchResultModel, reporting the id on success and an empty
     * string on failure through isAddFollowSuccess.
     */
    fun addFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.addFollow(
            getRequestBody(DoPraiseReq(id))
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isAddFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isAddFollowSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchUserResultViewModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })

    }

    /**
     * The id goes to cancelFollow as is, not in a request body; the outcome goes to
     * isCancleFollowSuccess.
     */
    fun cancelFollow(id: String) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        val searchResultData = services.cancelFollow(
            id
        ).convertT()
        searchResultData.execute(object : ApiCallBack<BaseData>() {
            override fun onSuccess(m: BaseData) {
                isCancleFollowSuccess.value = id
            }

            override fun onFail(msg: String) {
                isCancleFollowSuccess.value = ""
            }

            override fun add(d: Disposable) {
                this@SearchUserResultViewModel.addDisposable(d)
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

        })
    }

    var isAddFollowSuccess = MutableLiveData<String>()

    var isCancleFollowSuccess = MutableLiveData<String>()
}
