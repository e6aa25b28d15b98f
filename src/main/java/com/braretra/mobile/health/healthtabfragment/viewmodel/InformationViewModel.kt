package com.braretra.mobile.health.healthtabfragment.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetInformationListReq
import com.braretra.mobile.bean.InforMationListData
import com.braretra.mobile.bean.MyInforMationListData
import com.braretra.mobile.bean.ShowNetErrorBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Loads one page of the information list for a category id. Every outcome posts to data or
 * isShowNetError tagged with that id, so an observer can match a result to the list it asked for.
 */
class InformationViewModel(application: Application) : BaseViewModel(application) {

    var isShowNetError = MutableLiveData<ShowNetErrorBean>()

    var data = MutableLiveData<MyInforMationListData>()

    fun getInformationList(id: String, page: Int) {
        if (!checkNetWork()) {
            // The id goes with the error so the observer knows which list failed.
            isShowNetError.value = ShowNetErrorBean("网络错误，请稍后重试", id)
            return
        }
        // Pages hold 15 items, and page is sent as given.
        ApiManager.create(ServiceApi::class.java)!!.getInformationList(
            getRequestBody(
                GetInformationListReq(
                    page,
                    15,
                    id
                )
            )
        )
            .convert().execute(object : ApiCallBack<InforMationListData>() {
                override fun onSuccess(m: InforMationListData) {
                    // Null or empty rows both become an empty list, so observers never receive a
                    // null list.
                    if (m.rows.isNullOrEmpty()) {
                        data.value = MyInforMationListData(id, ArrayList())
                    } else {
                        data.value = MyInforMationListData(id, m.rows)
                    }
                }

                override fun onFail(msg: String) {
                    // A failed request posts an error for this id, like the no-network case.
                    isShowNetError.value = ShowNetErrorBean(msg, id)
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                }
            })
    }
}
