/*
 * Collects three unread counts for the message screen. The praise and comment counts come from the
 * server as lists of ids, and the system count comes from the local LitePal table. Both server
 * methods follow one pattern: a non-empty id list is first handed to the caller's onNext and then
 * its size is posted, while a null or empty list, or a failure, posts 0 without calling onNext.
 * Unlike the other message view models, none of these methods checks the network first.
 */
package com.braretra.mobile.mine.message.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.PriaiseMessageCountBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.db.MyNotificationMessage

import io.reactivex.rxjava3.disposables.Disposable

import org.litepal.LitePal

class MessageViewModel(application: Application): BaseViewModel(application) {

    //获取点赞未读消息数
    var praiseNoreadNum = MutableLiveData<Int>()
    //系统消息未读数
    var systemMessage_Num = MutableLiveData<Int>()
    //点评未读消息数
    var commentMessage_Num = MutableLiveData<Int>()

    fun getpraiseNoreadNum(onNext:((praiseIds:ArrayList<String>) -> Unit)){
        ApiManager.create(ServiceApi::class.java).getPraisecount().convert().execute(object : ApiCallBack<PriaiseMessageCountBean>(){
            override fun onSuccess(m: PriaiseMessageCountBean) {
                // For example, three ids call onNext with those ids and then post 3, while an
                // empty list posts 0 and skips onNext.
                if(m.praiseIds.isNullOrEmpty()){
                    praiseNoreadNum.value = 0
                }else{
                    onNext(m.praiseIds)
                    praiseNoreadNum.value = m.praiseIds.size
                }

            }

            override fun onFail(msg: String) {
                praiseNoreadNum.value = 0
            }

            // An invalid token only raises isTokenInvalid and leaves praiseNoreadNum unchanged.
            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

        })
    }

    fun getSystemMessageNum(){
        // The query runs on the calling thread and counts rows whose type and read columns are
        // both "0". Setting value this way must happen on the main thread.
        systemMessage_Num.value = LitePal.where("type = ? and read = ?","0","0").find(MyNotificationMessage::class.java).size
    }

    fun getCommentMessageNum(onNext: ((praiseIds:ArrayList<String>) -> Unit)){
        ApiManager.create(ServiceApi::class.java).getCommmentcount().convert().execute(object : ApiCallBack<PriaiseMessageCountBean>(){
            override fun onSuccess(m: PriaiseMessageCountBean) {
                if(m.praiseIds.isNullOrEmpty()){
                    commentMessage_Num.value = 0
                }else{
                    onNext(m.praiseIds)
                    commentMessage_Num.value = m.praiseIds.size
                }

            }

            override fun onFail(msg: String) {
                commentMessage_Num.value = 0
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

        })
    }
}
