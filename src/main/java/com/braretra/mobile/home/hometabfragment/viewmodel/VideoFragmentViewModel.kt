/*
 * Loads one page of videos for a given type id and publishes it, tagged with that id, through
 * viedoeData. If the connectivity check fails, it posts a ShowNetErrorBean carrying the same id
 * instead and sends no request. Otherwise it runs one ServiceApi request with a page size of 10
 * and registers the resulting Disposable with the base class through addDisposable.
 */
package com.braretra.mobile.home.hometabfragment.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.MorePracticeVideoReq
import com.braretra.mobile.bean.MyRecommendedVideo
import com.braretra.mobile.bean.RecommendedVideoBean
import com.braretra.mobile.bean.ShowNetErrorBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable

class VideoFragmentViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError: MutableLiveData<ShowNetErrorBean> = MutableLiveData()
    var viedoeData: MutableLiveData<MyRecommendedVideo> = MutableLiveData()

    fun getData(typeId: String, page: Int) {
        if (!checkNetWork()) {
            isShowNetError.value = (ShowNetErrorBean("网络错误，请稍后重试", typeId))
            return
        }
        val apiService = ApiManager.create(ServiceApi::class.java)!!
        apiService.selectSecondVideoInfo(getRequestBody(MorePracticeVideoReq(typeId, page, 10, "0")))
            .convert()
            .execute(object : ApiCallBack<RecommendedVideoBean>() {
                // A null recommendedVideo on success and any failure both post an empty list
                // paired with typeId. Each issued request therefore yields one viedoeData value
                // naming the type it was for.
                override fun onSuccess(m: RecommendedVideoBean) {
                    if (m.recommendedVideo != null) {
                        viedoeData.value =(MyRecommendedVideo(typeId, m.recommendedVideo))
                    } else {
                        viedoeData.value =(MyRecommendedVideo(typeId, ArrayList()))
                    }
                }

                override fun onFail(msg: String) {
                    viedoeData.value =(MyRecommendedVideo(typeId, ArrayList()))
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                // Token expiry is ignored here and posts no value.
                override fun onTokenInvalid() {
                }

            })
    }

}
