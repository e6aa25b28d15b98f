/*
 * Backs the splash screen with two independent network requests whose results go to LiveData
 * fields the screen observes: open-screen content goes to data and the agreement version goes to
 * agreement_version. Both methods check connectivity first and, when offline, post a fixed message
 * to isShowNetError instead of calling the API. Each subscription is handed to addDisposable, and
 * an invalid token from either call sets the inherited isTokenInvalid flag.
 */
package com.braretra.mobile.main.splash.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.GetVersionReq
import com.braretra.mobile.bean.SplashBean
import com.braretra.mobile.bean.VersionBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

class SplashViewModel(app:Application):BaseViewModel(app) {
    /**
     * Carries both the local offline message and any failure message passed to onFail by
     * getshowOpenScreen, so observers cannot tell the two apart by source.
     */
    var isShowNetError = MutableLiveData<String>();
    /**
     * Gets a value on success or failure of getLatestVersion, but not when offline or on an
     * invalid token, since those paths never write it.
     */
    var agreement_version = MutableLiveData<String>();
    var data = MutableLiveData<SplashBean>();

    /**
     * Fetches open-screen content and posts the SplashBean to data. A failure goes to
     * isShowNetError rather than data, so data keeps any earlier value.
     */
    fun getshowOpenScreen() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络";
            return;
        }
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val getshowOpenScreen = serviceApi.getshowOpenScreen().convert().execute(
            object : ApiCallBack<SplashBean>() {
                override fun onSuccess(m: SplashBean) {
                    data.value = m;
                }

                override fun onFail(msg: String) {
                    isShowNetError.value = msg
                }

                // An invalid token is reported through isTokenInvalid.
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true;
                }

                override fun add(d: Disposable) {
                    addDisposable(d);
                }

            })

    }

    /**
     * Sends GetVersionReq(1) and resolves an agreement version, with "1.0" standing in whenever
     * the server gives none.
     */
    fun getLatestVersion() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络";
            return;
        }
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val execute =
            serviceApi.getLatestVersion(getRequestBody(GetVersionReq(1)))
        .convert().execute(object : ApiCallBack<VersionBean>() {
            override fun onSuccess(m: VersionBean) {
                // A response without appVersion posts the same default as a failed request below.
                if (m.appVersion != null) {
                    agreement_version.value = m.appVersion.agreementVersion;
                } else {
                    agreement_version.value = "1.0";
                }
            }

            override fun onFail(msg: String) {
            // Fall back to the default agreement version when the request fails
            agreement_version.value = "1.0";
            }

            override fun onTokenInvalid() {
                isTokenInvalid.value = true;
            }

            override fun add(d: Disposable) {
                addDisposable(d);
            }

        }
        );
    }

}
