/*
 * Fetches the community screen's banner list and hot-topic list through ServiceApi and publishes
 * them, along with error text, through LiveData fields. Each fetch first checks connectivity, then
 * builds a request body, converts the call and executes it with an ApiCallBack. Every subscription
 * is handed to addDisposable. Token expiry in either call sets the isTokenInvalid flag inherited
 * from BaseViewModel.
 */
package com.braretra.mobile.community.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.BannerBean
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.bean.BannerReq
import com.braretra.mobile.bean.TopicBean
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.bean.getTopicBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class CommunityFragmentViewModel(application: Application) : BaseViewModel(application) {

    var isShowNetError: MutableLiveData<String> = MutableLiveData()
    var bannerData: MutableLiveData<List<BannerBeanItem>> = MutableLiveData()
    var topicData: MutableLiveData<List<TopicBeanItem>> = MutableLiveData()

    /**
     * When offline, on failure, or on an empty result, bannerData receives an empty list rather
     * than staying unset, and only the offline path also sets isShowNetError; token invalidation
     * leaves bannerData untouched.
     */
    fun getBannner() {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误，请稍后重试")
            bannerData.setValue(ArrayList())
            return
        }
        // The !! throws if ApiManager.create returns null.
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!
        serviceApi.getBanner(getRequestBody(BannerReq(3)))
                .convert()
                .execute(object : ApiCallBack<BannerBean>() {
                    override fun onSuccess(m: BannerBean) {
                        if (!m.isEmpty()) {
                            bannerData.setValue(m)
                        } else {
                            bannerData.setValue(ArrayList())
                        }
                    }

                    override fun onFail(msg: String) {
                        bannerData.setValue(ArrayList())
                    }


                    override fun onTokenInvalid() {
                        isTokenInvalid.setValue(true)
                    }

                    override fun add(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

    /**
     * Unlike getBannner, the offline path here sets only the error message and leaves topicData
     * unchanged.
     */
    fun getTopList() {
        if (!checkNetWork()) {
            isShowNetError.setValue("网络错误,请检查网络")
            return
        }
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!
        serviceApi.getHotTopicList(getRequestBody(getTopicBean(6)))
                .convert()
                .execute(object : ApiCallBack<TopicBean>() {
                    override fun onSuccess(m: TopicBean) {
                        // The response is published as it arrives, including when it is empty.
                        topicData.setValue(m)
                    }

                    override fun onFail(msg: String) {
                        // On failure both fields change: the error text with the server message
                        // appended, and topicData reset to an empty list.
                        isShowNetError.setValue("数据请求失败," + msg)
                        topicData.setValue(ArrayList())
                    }

                    override fun onTokenInvalid() {
                        isTokenInvalid.setValue(true)
                    }

                    override fun add(d: Disposable) {
                        addDisposable(d)
                    }

                })


    }


}
