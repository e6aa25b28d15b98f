/*
 * Drives two settings actions, logging out and fetching the newest app version. Each is guarded by
 * a network check and bracketed by the shared isShowLoading flag, and every callback branch clears
 * that flag so the spinner cannot stay up. A successful logout wipes the stored session fields and
 * broadcasts a user-info refresh. The version lookup publishes only a non-null AppVersion.
 */
package com.braretra.mobile.mine.setting.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AppVersion
import com.braretra.mobile.bean.GetVersionReq
import com.braretra.mobile.bean.VersionBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.rxjava3.disposables.Disposable

class SettingActivityViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Carries the text for both logout results and the offline message of either action, so an
     * observer shows all of them as one plain hint.
     */
    var isLogoutHint = MutableLiveData<String>()
    var versionBeanData = MutableLiveData<AppVersion>()
    fun logout() {
        if (!checkNetWork()) {
            isLogoutHint.value = "网路错误，请检查网络"
            return
        }
        isShowLoading.value = true
        ApiManager.create(ServiceApi::class.java).logout().convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isShowLoading.value = false
                    isLogoutHint.value = "退出登录成功"
                    // Resets the login flag and overwrites the token, id, phone and name with
                    // empty strings, so later reads of these keys see a logged-out user.
                    AppPrefsUtils.putBoolean("is_login", false)
                    AppPrefsUtils.putString("Authorization", "")
                    AppPrefsUtils.putString("id", "")
                    AppPrefsUtils.putString("user_phone", "")
                    AppPrefsUtils.putString("user_name", "")
                    // Tells any subscriber to the userInfo_update event to reload, after the
                    // preferences have been cleared.
                    LiveEventBus.get<Boolean>("userInfo_update").post(true)
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false
                    isLogoutHint.value = "退出登录失败，$msg"
                }

                override fun add(d: Disposable) = addDisposable(d)
                override fun onTokenInvalid() {
                    isShowLoading.value = false
                    isTokenInvalid.value = true
                }
            })
    }

    fun getLatestVersion() {
        if (!checkNetWork()) {
            isLogoutHint.value = "网路错误，请检查网络"
            return
        }
        isShowLoading.value = true
        ApiManager.create(ServiceApi::class.java).getLatestVersion(getRequestBody(GetVersionReq(1))).convert()
            .execute(object : ApiCallBack<VersionBean>() {
                override fun onSuccess(m: VersionBean) {
                    isShowLoading.value = false
                    // A response without appVersion leaves versionBeanData untouched, so observers
                    // get no callback at all rather than a null.
                    if (m.appVersion != null)
                        versionBeanData.value = m.appVersion
                }

                // A failure here is silent: the spinner is hidden, but no hint is posted.
                override fun onFail(msg: String) {
                    isShowLoading.value = false
                }
                override fun onTokenInvalid() {
                    isShowLoading.value = false
                    isTokenInvalid.value = true
                }
                override fun add(d: Disposable) = addDisposable(d)
            })
    }
}
