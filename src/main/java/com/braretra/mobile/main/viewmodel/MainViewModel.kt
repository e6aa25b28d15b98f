/*
 * Handles login and startup requests for the main screen: three login paths, a version check and a
 * marketing-popup check. loginByPhone chains the phone login into a setUserInfo request in one Rx
 * stream, while loginByQQ and loginByWx pass any returned UserBean that has a phone to
 * setUserInfo, which saves the session to AppPrefsUtils and then runs the caller's onSuccess.
 * Login outcomes reach the caller through onSuccess/onError lambdas, while version and marketing
 * results go to LiveData fields. Every subscription is passed to addDisposable.
 */
package com.braretra.mobile.main.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.AppVersion
import com.braretra.mobile.bean.GetVersionReq
import com.braretra.mobile.bean.LoginByQQReq
import com.braretra.mobile.bean.LogingBywxReq
import com.braretra.mobile.bean.MarketingBean
import com.braretra.mobile.bean.SetUserInfoReq
import com.braretra.mobile.bean.UserBean
import com.braretra.mobile.bean.VersionBean
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.utils.AppPrefsUtils

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

class MainViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Set only when the version response carries appVersion; offline, failed or empty responses
     * leave the previous value.
     */
    var versionBeanData = MutableLiveData<AppVersion>();
    var marketingBeanData = MutableLiveData<MarketingBean>();
    /**
     * Only ever set to true, and only when the marketing-popup request fails.
     */
    var  isShowMainGuide = MutableLiveData<Boolean>();
    /**
     * Unlike the QQ and WeChat paths, never sets isShowLoading to true. onSuccess runs only after
     * the chained setUserInfo response arrives, not after the login alone.
     */
    fun loginByPhone(token: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        if (!checkNetWork()) {
            onError.invoke("登录失败，请检查网络");
            return;
        }
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        // Captured by the flatMap lambda so the user fields can be saved from the login result
        // before the second request is built.
        var mUserBean: UserBean? = null;
        val setUserInfo =
            serviceApi.loginByPhone(token).convert()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { t ->
                    mUserBean = t;
                        // The session is written as soon as the login response arrives, before
                        // setUserInfo runs, so is_login stays true even if that follow-up request
                        // fails.
                        AppPrefsUtils.putString("Authorization", t.token);
                        AppPrefsUtils.putBoolean("is_login", true);

                        if (mUserBean != null) {
                            mUserBean?.let {
                                AppPrefsUtils.putString("user_phone", it.phone);
                                AppPrefsUtils.putString("user_name", it.nickName);
                                AppPrefsUtils.putString("Authorization", t.token);
                                // An empty id is skipped so a previously stored id is not
                                // overwritten.
                                if (!TextUtils.isEmpty(it.id)) {
                                    AppPrefsUtils.putString("id", it.id);
                                }

                            };
                        }
                        // The flatMap returns this request, so its BaseRsp, not the UserBean, is
                        // what the ApiCallBack below receives; it pairs the phone from the login
                        // result with the stored "jspsh_id".
                        ApiManager.create(ServiceApi::class.java)!!.setUserInfo(
                            getRequestBody(
                                SetUserInfoReq(
                                    t.phone,
                                    AppPrefsUtils.getString("jspsh_id")
                                )
                            )
                        )
                }.execute(
                object : ApiCallBack<BaseRsp<Any>>() {
                    override fun onFail(msg: String) {
                        onError.invoke(msg);
                    }

                    override fun onSuccess(m: BaseRsp<Any>) {
                        onSuccess.invoke()
                    }

                    override fun add(d: Disposable) {
                        addDisposable(d)
                    }

                    // Clears loading, raises isTokenInvalid and also reports a fixed message
                    // through onError, so the caller hears of it twice.
                    override fun onTokenInvalid() {
                        isShowLoading.value = false;
                        isTokenInvalid.value = true;
                        onError.invoke("账号因存在违规操作已被封禁");
                    }

                })
    }

    /**
     * Registers the user's phone with the stored "jspsh_id", and only on success persists
     * is_login, token, phone, name and non-empty id before calling onSuccess. On failure it just
     * clears loading; no error callback exists here, so the caller gets no onSuccess and no
     * message.
     */
    fun setUserInfo(
        bean: UserBean,
        onSuccess: () -> Unit
    ) {
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val setUserInfo =
            serviceApi.setUserInfo(
                getRequestBody(
                    SetUserInfoReq(
                        bean.phone,
                        AppPrefsUtils.getString("jspsh_id")
                    )
                )
            ).execute(
            object : ApiCallBack<BaseRsp<Any>>() {
                override fun onFail(msg: String) {
                    isShowLoading.value = false;
                }

                override fun onSuccess(m: BaseRsp<Any>) {
                    isShowLoading.value = false;
                    AppPrefsUtils.putBoolean("is_login", true);
                    AppPrefsUtils.putString("Authorization", bean.token);

                    if (bean != null) {
                        bean?.let {
                            AppPrefsUtils.putString("user_phone", it.phone);
                            AppPrefsUtils.putString("user_name", it.nickName);
                            if (!TextUtils.isEmpty(it.id)) {
                                AppPrefsUtils.putString("id", it.id);
                            }
                        };
                    }
                    onSuccess.invoke();
                }

                override fun add(d: Disposable) {
                    addDisposable(d);
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true;
                }
            });
    }

    /**
     * Shows loading, then hands a UserBean with a phone to setUserInfo, which is responsible for
     * clearing loading from then on.
     */
    fun loginByQQ(
        accessToken: String,
        openId: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        if (!checkNetWork()) {
            onError.invoke("登录失败，请检查网络");
            return;
        }
        isShowLoading.value = true;
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val loginByQQ =
            serviceApi.loginByQQ(getRequestBody(LoginByQQReq(accessToken, openId))).convert().execute(
            object : ApiCallBack<UserBean>() {
                override fun onSuccess(m: UserBean) {
                    // A response whose phone is null or "" is treated as an unbound account:
                    // loading clears and onError gets the fixed text followed by m.code.
                    if (!TextUtils.isEmpty(m?.phone)) {
                        setUserInfo(m, onSuccess);
                    } else {
                        isShowLoading.value = false;
                        onError.invoke("QQ未绑定用户+" + m?.code);
                    }
                }

                override fun onFail(msg: String) {
                    onError.invoke(msg);
                    isShowLoading.value = false;
                }

                override fun onTokenInvalid() {
                    isShowLoading.value = false;
                    isTokenInvalid.value = true;
                    onError.invoke("账号因存在违规操作已被封禁");
                }

                override fun add(d: Disposable) {
                    addDisposable(d);
                }

            });
    }

    /**
     * Same flow as loginByQQ, built from a single authorization code in LogingBywxReq.
     */
    fun loginByWx(
        code: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        if (!checkNetWork()) {
            onError.invoke("登录失败，请检查网络");
            return;
        }
        isShowLoading.value = true;
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val loginByWx =
            serviceApi.loginByWx(getRequestBody(LogingBywxReq(code))).convert().execute(
            object : ApiCallBack<UserBean>() {
                override fun onSuccess(m: UserBean) {
                    if (!TextUtils.isEmpty(m?.phone)) {
                        setUserInfo(m, onSuccess);
                    } else {
                        isShowLoading.value = false;
                        onError.invoke("微信未绑定用户+" + m?.code);
                    }
                }

                override fun onFail(msg: String) {
                    isShowLoading.value = false;
                    onError.invoke(msg);
                }

                override fun onTokenInvalid() {
                    isShowLoading.value = false;
                    isTokenInvalid.value = true;
                    onError.invoke("账号因存在违规操作已被封禁");
                }

                override fun add(d: Disposable) {
                    addDisposable(d);
                }

            });
    }

    /**
     * Unlike SplashViewModel's version check, this one stays silent when offline or on failure and
     * never falls back to "1.0".
     */
    fun getLatestVersion() {
        if (!checkNetWork()) {
            return;
        }
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val execute =
            serviceApi.getLatestVersion(getRequestBody(GetVersionReq(1)))
        .convert().execute(object : ApiCallBack<VersionBean>() {
            override fun onSuccess(m: VersionBean) {
                if (m.appVersion != null) {
                    versionBeanData.value = m.appVersion;
                    // Persists the agreement version under "protocol_version" as well as posting
                    // the AppVersion, so it survives beyond this ViewModel.
                    AppPrefsUtils.putString("protocol_version",m.appVersion.agreementVersion);
                }
            }

            override fun onFail(msg: String) {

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

    /**
     * Sends a per-install identifier to the marketing endpoint and reports the outcome through
     * marketingBeanData or isShowMainGuide.
     */
    fun getshowMarketPopup() {
        if (!checkNetWork()) {
            return;
        }
        var uuid = AppPrefsUtils.getString("uuid");
        // The first call with no stored "uuid" generates a random one and saves it; later calls
        // reuse that same value, so the server sees a stable identifier.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            AppPrefsUtils.putString("uuid", uuid);
        }
        val serviceApi = ApiManager.create(ServiceApi::class.java)!!;
        val showMarketPopup =
            serviceApi.getshowMarketPopup(uuid).convert().execute(
            object : ApiCallBack<MarketingBean>() {
                override fun onSuccess(m: MarketingBean) {
                    marketingBeanData.value = m;
                }

                // A failure posts nothing to marketingBeanData and signals isShowMainGuide
                // instead, so observers receive exactly one of the two per completed request.
                override fun onFail(msg: String) {
                    isShowMainGuide.value = true;
                }

                override fun onTokenInvalid() {
                    isTokenInvalid.value = true;
                }

                override fun add(d: Disposable) {
                    addDisposable(d);
                }

            }

        )
    }
}
