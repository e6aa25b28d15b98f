/*
 * Loads collected encyclopedia entries one page at a time and removes selected entries through
 * ServiceApi. Results reach the UI only through the LiveData fields. Both calls check the network
 * first. If the check fails, they publish a message to isShowNetError and send nothing. Each Rx
 * subscription goes to BaseViewModel through addDisposable.
 */
package com.braretra.mobile.mine.collection.fragment.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.CancleCollectionVideoReq
import com.braretra.mobile.bean.EncyclopediasCollection
import com.braretra.mobile.bean.EncyclopediasCollectionListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class EncyclopediasCollectionViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only when checkNetWork returns false. In that case no request is made.
     */
    var isShowNetError = MutableLiveData<String>()
    /**
     * Each load replaces the value with a single page of rows, so merging pages across calls is up
     * to the observer.
     */
    var collectionList = MutableLiveData<List<EncyclopediasCollection>>()
    /**
     * Becomes true after a removal succeeds and false after it fails. It is not touched when the
     * network check stops the call.
     */
    var cancleColloectionSuccess = MutableLiveData<Boolean>()

    /**
     * The page number goes to the server unchanged, with a fixed page size of 15.
     */
    fun getEncyclopediasCollectionList(page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        // The !! throws if ApiManager.create returns null.
        ApiManager.create(ServiceApi::class.java)!!.getEncyclopediasCollection(page, 15).convert().execute(object : ApiCallBack<EncyclopediasCollectionListBean>() {
            override fun onSuccess(m: EncyclopediasCollectionListBean) {
                // Null rows become an empty list, so observers of this path never get null. A
                // failure also yields an empty list, so from this field alone an empty page and an
                // error look the same.
                if (m.rows.isNullOrEmpty()) {
                    collectionList.value = ArrayList()
                } else {
                    collectionList.value = m.rows
                }
            }

            override fun onFail(msg: String) {
                collectionList.value = ArrayList()
            }

            // An expired token sets the shared isTokenInvalid flag and leaves the list untouched.
            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * The ids are turned into an array, wrapped in CancleCollectionVideoReq and serialized by
     * getRequestBody. Only success or failure is kept; the BaseData body is ignored.
     */
    fun cancleCollectionArticlList(ids: List<String>) {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        ApiManager.create(ServiceApi::class.java)!!.cancleCollectionArticlList(getRequestBody(CancleCollectionVideoReq(ids.toTypedArray()))).convertT().execute(object : ApiCallBack<BaseData>() {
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
