/*
 * Loads one topic's detail by id and exposes it through topicDetil, with error text in
 * isShowNetError and token expiry in isTokenInvalid. It never touches a loading flag.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.TopicDetilBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class TopicDetilViewModel(application: Application):BaseViewModel(application) {

     /**
      * Carries either the local network-error text or the raw failure message from the server,
      * with nothing prepended.
      */
     var isShowNetError: MutableLiveData<String> = MutableLiveData()

     var topicDetil: MutableLiveData<TopicDetilBean> = MutableLiveData()



     fun getTopicDetil(id: String){
          if (!checkNetWork()){
               isShowNetError.value = "网络错误,请检查网络"
               return
          }

          val apiService = ApiManager.create(ServiceApi::class.java)!!
          // The id is passed through unchanged. On success the whole bean replaces topicDetil's
          // value, and on failure the previous value is kept.
          apiService.getTopicDetil(id).convert().execute(object :ApiCallBack<TopicDetilBean>(){
               override fun onSuccess(m: TopicDetilBean) {
                    topicDetil.value = m
               }

               override fun onFail(msg: String) {
                    isShowNetError.value = msg
               }

               override fun onTokenInvalid() {
                    isTokenInvalid.value = true
               }

               override fun add(d: Disposable) = addDisposable(d)

          })


     }


}
