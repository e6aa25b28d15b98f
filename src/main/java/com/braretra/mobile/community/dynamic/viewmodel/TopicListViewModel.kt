/*
 * Fetches the full topic list and publishes it through data, with failure text in isShowNetError.
 * After either a success or a failure, data holds a list, because a failed request resets it to an
 * empty one rather than keeping stale items. The offline path and an invalid token leave data
 * untouched.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.TopicBean
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class TopicListViewModel(application: Application):BaseViewModel(application) {

           var isShowNetError: MutableLiveData<String> = MutableLiveData()

           var data: MutableLiveData<List<TopicBeanItem>> = MutableLiveData()



          fun getTopList(){
               if (!checkNetWork()){
                    isShowNetError.value = "网络错误,请检查网络"
                    return
               }

               val apiService = ApiManager.create(ServiceApi::class.java)!!
               apiService.getTopicList().convert().execute(object : ApiCallBack<TopicBean>(){
                    override fun onSuccess(m: TopicBean) {
                         // This is assigned directly because TopicBean is itself a
                         // List<TopicBeanItem>, which the assignment needs in order to compile.
                         data.value = m
                    }

                    override fun onFail(msg: String) {
                         isShowNetError.value = "数据请求失败,$msg"
                         // This is set after the error hint, so an observer of data runs once the
                         // failure text is already in place.
                         data.value = ArrayList()
                    }

                    override fun add(d: Disposable) = addDisposable(d)

                    override fun onTokenInvalid() {
                         isTokenInvalid.value = true
                    }

               })

          }


}
