/*
 * Base AndroidViewModel that exposes loading and token-invalid LiveData to lifecycle-bound
 * observers and sends analytics events to the server. Requests are serialized to JSON bodies
 * through one shared Gson instance. Each subscription is collected in a lazily created
 * CompositeDisposable, which onCleared disposes and resets.
 */
package com.braretra.mobile.base.viewmodel

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.braretra.mobile.application.BaseApplication
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.liveData.BaseLiveData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.bean.BuriedPointData
import com.braretra.mobile.commond.execute
import com.braretra.mobile.commond.getVersionName
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.NetWorkUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created on first addDisposable; set back to null by onCleared, so a later add builds a fresh
     * container.
     */
    var compositeDisposable: CompositeDisposable? = null
    var baseLiveData: BaseLiveData = BaseLiveData()
    protected var isShowLoading = MutableLiveData<Boolean>()
    protected var isTokenInvalid = MutableLiveData<Boolean>()
    private val gson = Gson();

    /**
     * The observer is tied to the owner's lifecycle, so it receives values only while the owner is
     * active and is dropped when the owner is destroyed.
     */
    open fun getShowDialog(owner: LifecycleOwner, observer: Observer<Boolean>) {
        this.isShowLoading.observe(owner, observer)
    }

    open fun setOnTokenInvalid(owner: LifecycleOwner, observer: Observer<Boolean>) {
        this.isTokenInvalid.observe(owner, observer)
    }

    /**
     * 埋点（仅在网络可用时上报）
     * eventId:埋点事件ID
     * eventDes:埋点事件描述
     * reportRule:上报规则
     * eventType:事件类型
     * attParams:事件属性
     */
    open fun buriedPoint(
        eventId: String,
        eventDes: String,
        reportRule: String,
        eventType: String? = "0",
        attParams: String = ""
    )
    {
        // With no network the event is silently discarded, never queued or retried.
        if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!))
            return

        // Each instance!! here throws if the application instance has not been set.
        val newVersion = getVersionName(BaseApplication.instance!!)
        val phoneVersion = Build.VERSION.RELEASE
        val appLanguage = ""
        val phoneModel = Build.BRAND + "-" + Build.MODEL
        val appName = ""
        val phoneNum =
            AppPrefsUtils.getString("user_phone")
        // Falls back to a stored random id when the device has no ANDROID_ID
        var uuid = Settings.System.getString(
            BaseApplication.instance!!.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // The generated id is saved under "uuid", so later events reuse the same value instead of
        // creating a new one per call.
        if (TextUtils.isEmpty(uuid)) {
            uuid = AppPrefsUtils.getString("uuid")
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString()
                AppPrefsUtils.putString("uuid", uuid)
            }
        }
        // Arguments are positional, so their order must match the BuriedPointData constructor;
        // eventType is passed before reportRule here, unlike this method's parameter order.
        val req = BuriedPointData(
            eventId,
            eventDes,
            eventType,
            reportRule,
            newVersion,
            phoneVersion,
            appLanguage,
            phoneModel,
            appName,
            uuid,
            phoneNum,
            attParams
        )

        // Success and failure are ignored; the call only registers its subscription so it can be
        // cancelled when the ViewModel is cleared.
        ApiManager.create(ServiceApi::class.java)!!.buriedPoint(
                getRequestBody(
                    req
                )
            ).execute(object : ApiCallBack<BaseRsp<Any>>() {
                override fun onFail(msg: String) {
                }

                override fun onSuccess(m: BaseRsp<Any>) {
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }

                override fun onTokenInvalid() {
                }
            })
    }

    /**
     * Lazily creates the container so ViewModels that never subscribe allocate nothing.
     */
    protected open fun addDisposable(disposable: Disposable?) {
        if (null == compositeDisposable) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    fun checkNetWork(): Boolean {
        if (NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!)) {
            return true
        } else {
            return false
        }
    }

    /**
     * For example AddCommentsReq("7", "hi") becomes {"id":"7","content":"hi"} with a UTF-8 JSON
     * media type.
     */
    fun getRequestBody(reg: Any): RequestBody {
        return gson.toJson(reg)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Disposing cancels every in-flight subscription; nulling lets a later addDisposable start
     * over.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.dispose()
        compositeDisposable = null
    }
}
