/*
 * Loads watch history by page and deletes chosen entries, posting results to the UI through
 * LiveData. Each call first checks the network, and if it is down it posts a message to
 * isShowNetError and stops. Otherwise it runs a ServiceApi request with an ApiCallBack. Loaded
 * rows get a day label before going to watchHistoryData, and an invalid token on either call sets
 * isTokenInvalid.
 */
package com.braretra.mobile.mine.watchhistory.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.DeleteHistoryReq
import com.braretra.mobile.bean.WatchHistory
import com.braretra.mobile.bean.WatchHistoryListBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date

class WatchHistoryViewModel(application: Application) : BaseViewModel(application) {

    var isShowNetError= MutableLiveData<String>()
    var watchHistoryData= MutableLiveData<List<WatchHistory>>()
    var deleteSuccess= MutableLiveData<Boolean>()
    fun getWatchHistory(page:Int) {
        if (!checkNetWork()) {
            isShowNetError.value="网络错误，请稍后重试"
            return
        }
        val apiService = ApiManager.create(ServiceApi::class.java)!!

        apiService.getWatchHistory(page).convert().execute(object : ApiCallBack<WatchHistoryListBean>() {
            override fun onSuccess(m: WatchHistoryListBean) {
                // Empty or null rows still post an empty list, so observers get an update for the
                // page.
                if(m.rows.isNullOrEmpty()){
                    watchHistoryData.value= mutableListOf()
                }else{
                    // 按观看日期与今天相差的天数打标签
                    m.rows.forEach {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val today = sdf.format(Date(System.currentTimeMillis()))
                        // Only the first ten characters of watchTime are parsed, so any time part
                        // is dropped; a value shorter than ten characters throws here.
                        val date1: Date = sdf.parse(it.watchTime.subSequence(0,10).toString())

                        // Today is formatted and then parsed back, so both dates sit at midnight
                        // and sub counts whole days in milliseconds.
                        val date2: Date = sdf.parse(today)
                        val sub = date2.time - date1.time
                        // Any gap under one day, including a watch time later than today, gets the
                        // today label. Exactly 86,400,000 ms gets the yesterday label, and
                        // anything else, such as 172,800,000 for two days, gets the earlier one.
                        if(sub < 24*60*60*1000){
                            it.tagName="今天"
                        }else{
                            if(sub==24*60*60*1000L){
                                it.tagName="昨天"
                            }else{
                                it.tagName="更早"
                            }
                        }
                    }
                    watchHistoryData.value=m.rows

                }
            }

            override fun onFail(msg: String) {
                // A failed load posts an empty list, the same as when there are no rows.
                watchHistoryData.value=mutableListOf()
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

        })
    }


    fun deleteHistory(ids:List<String>){
        if(!checkNetWork()){
            isShowNetError.value = ("网络错误,请检查网络")
            return
        }
        isShowLoading.value = true
        val apiService = ApiManager.create(ServiceApi::class.java)!!
        apiService.deleteWatchHistory(getRequestBody(DeleteHistoryReq(ids))).execute(object : ApiCallBack<BaseRsp<Any>>() {
            override fun onSuccess(m: BaseRsp<Any>) {
                isShowLoading.value=false
                // Only response code 200 counts as a successful delete; any other code reports
                // false.
                deleteSuccess.value=m.code==200
            }

            override fun onFail(msg: String) {
                isShowLoading.value=false
                deleteSuccess.value=false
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
