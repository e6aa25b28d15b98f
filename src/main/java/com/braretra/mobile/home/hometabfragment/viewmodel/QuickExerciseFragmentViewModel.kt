/*
 * Fetches the banner list and a paged list of quick-exercise videos, and exposes each through its
 * own LiveData for the screen to observe. Both request methods follow the same path. First, a
 * connectivity check posts a fixed message to isShowNetError and stops if there is no network.
 * Otherwise, a ServiceApi call's converted stream is run with an ApiCallBack. That callback hands
 * its Disposable to the base class through addDisposable and writes the result, or an empty list
 * on failure, into the matching LiveData.
 */
package com.braretra.mobile.home.hometabfragment.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.BannerBean
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.bean.BannerReq
import com.braretra.mobile.bean.QuickExerciseBean
import com.braretra.mobile.bean.QuickExerciseBeanItem
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable

class QuickExerciseFragmentViewModel(application: Application) : BaseViewModel(application) {
    var isShowNetError: MutableLiveData<String> = MutableLiveData()
    var bannerData: MutableLiveData<List<BannerBeanItem>> = MutableLiveData()
    var viedoeData: MutableLiveData<List<QuickExerciseBeanItem>> = MutableLiveData()

    /**
     * Once a request passes the network check, bannerData is set on both success and failure, so
     * an observer can end a loading state either way. The offline path leaves bannerData
     * untouched.
     */
    fun getBannner() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        // The !! throws a NullPointerException if ApiManager returns no service instance.
        val apiService = ApiManager.create(ServiceApi::class.java)!!
        apiService.getBanner(getRequestBody(BannerReq(1))).convert().execute(object : ApiCallBack<BannerBean>() {
            override fun onSuccess(m: BannerBean) {
                if (m.isNotEmpty()) bannerData.value = m else bannerData.value = ArrayList()
            }

            override fun onFail(msg: String) {
                bannerData.value = ArrayList()
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
            }


        })
    }

    fun getHomePageVideo(typeId: String, page: Int) {

        if (!checkNetWork()) {
            isShowNetError.value = "网络错误，请稍后重试"
            return
        }
        val apiService = ApiManager.create(ServiceApi::class.java)!!
        apiService.getQuickExercisePageVideo(typeId, page, 10)
            .convert()
            .execute(object : ApiCallBack<QuickExerciseBean>() {
                override fun onSuccess(m: QuickExerciseBean) {
                    // Unlike the banner call, the success value is posted as it is, with no empty
                    // check.
                    viedoeData.value = m
                }

                override fun onFail(msg: String) {
                    viedoeData.value = ArrayList()
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                }

            })
    }
}
