/*
 * Backs the personal-data screen: it loads the current profile, saves edits and replaces the
 * avatar. getUserInfo_2 fills userInfo, and updateUserInfo sends a whole UserInfo and reports
 * through updateHint. Each hint is tagged with the caller's type and value so the observer knows
 * which field changed. The avatar flow picks and crops one image and shows it at once. It then
 * uploads the image to object storage, rewrites the returned URL to the CDN host and finishes
 * through updateUserInfo with type 2. All network paths check connectivity first and register
 * subscriptions with addDisposable.
 */
package com.braretra.mobile.mine.userinfo.viewmodel

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView

import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.OssService
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.UpDateHint
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.convert
import com.braretra.mobile.commond.execute
import com.braretra.mobile.commond.getWhiteStyle
import com.braretra.mobile.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import io.reactivex.rxjava3.disposables.Disposable

import java.util.UUID

class PersonalDataViewModel(application: Application) : BaseViewModel(application) {

    /**
     * One hint per update attempt; type and value echo the caller's arguments on success, server
     * error and failure alike, while avatar errors use type 2 with an empty value.
     */
    var updateHint = MutableLiveData<UpDateHint>()

    /**
     * Only load errors from getUserInfo_2 are posted here; update errors go to updateHint.
     */
    var isShowNetError = MutableLiveData<String>()

    var userInfo = MutableLiveData<UserInfo>()


    /**
     * Sends the full info object, so the caller must already have written the changed field into
     * it; value is only echoed back in the hint.
     */
    fun updateUserInfo(info: UserInfo, type: Int, value: String) {
        if (!checkNetWork()) {
            updateHint.value = UpDateHint(type, "资料更新失败，请检查网络", value)
            return
        }
        isShowLoading.value = true
        val service = ApiManager.create(ServiceApi::class.java)!!
        service.updateUserInfo(getRequestBody(info)).execute(object : ApiCallBack<BaseRsp<Any>>() {
            override fun onSuccess(m: BaseRsp<Any>) {
                isShowLoading.value = false
                if (m.code == 200) {
                    updateHint.value = UpDateHint(type, "资料更新成功", value)
                } else {
                    updateHint.value = UpDateHint(type, m.message, value)
                }
            }

            override fun onFail(msg: String) {
                isShowLoading.value = false
                updateHint.value = UpDateHint(type, msg, value)
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            override fun onTokenInvalid() {
                isShowLoading.value = false
                isTokenInvalid.value = true
            }

        })
    }


    /**
     * Picks, crops and uploads a new avatar, then saves its URL into info and to the server.
     */
    fun selectorhead_ortrait(activity: Activity, viem: ImageView, info: UserInfo) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine())
                .setPictureUIStyle(activity.getWhiteStyle())
                .isCompress(true)// 是否压缩
                .compressFocusAlpha(false)
                .synOrAsy(true)
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪
                .compressQuality(80) //压缩
                .circleDimmedLayer(true)// 圆型裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .setCropDimmedColor(Color.parseColor("#59333333"))// 设置裁剪背景色值
                .setCircleDimmedBorderColor(Color.parseColor("#ffffff"))// 设置圆形裁剪边框色值
                .setCircleStrokeWidth(3)// 设置圆形裁剪边框粗细
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // The picked image is shown before any upload, so the view changes even if
                        // the upload or save fails later; result[0] relies on single mode with
                        // maxSelectNum(1) returning one item.
                        Glide.with(activity)
                                .load(result[0].compressPath)
                                .error(R.mipmap.head_nor)
                                .into(viem)
                        if (!checkNetWork()) {
                            updateHint.value = (UpDateHint(2, "头像上传失败,请检查网络", ""))
                            return
                        }
                        // A random UUID file name keeps each upload from overwriting an earlier
                        // one.
                        val path = "files/user/${UUID.randomUUID()}.png"
                        val compressPath = result[0].compressPath
                        // The upload callback may run off the main thread, so it uses postValue
                        // and switches to the UI thread before calling updateUserInfo, which sets
                        // LiveData values directly.
                        OssService.asyncPutImage(path, compressPath, activity.getApplication()) {
                            // An empty result, or one without the storage host prefix, is treated
                            // as a failed upload.
                            if (!TextUtils.isEmpty(it)&&it.contains("http://media-bucket.storage.example")) {
                                // For example, the storage host prefix followed by
                                // files/user/<uuid>.png becomes the CDN prefix followed by the
                                // same path; info is changed in place before it is saved.
                                val newUrl = it.replace("http://media-bucket.storage.example", "https://cdn.app.example")
                                info.pictureUrl = newUrl
                                activity.runOnUiThread({
                                    updateUserInfo(info, 2, newUrl)
                                })
                            } else {
                                updateHint.postValue(UpDateHint(2, "头像上传失败", ""))
                            }
                        }
                    }

                    // Cancelling the picker leaves both the view and info untouched.
                    override fun onCancel() {}
                })
    }

    /**
     * Loads the profile without touching isShowLoading, so no spinner shows; a failure prefixes
     * the reason with a fixed message.
     */
    fun getUserInfo_2() {
        if (!checkNetWork()) {
            isShowNetError.value = "网络错误,请检查网络"
            return
        }
        val services = ApiManager.create(ServiceApi::class.java)!!
        services.getUserInfo().convert().execute(object : ApiCallBack<UserInfo>() {
            override fun onSuccess(m: UserInfo) {
                userInfo.value = m
            }

            override fun onFail(msg: String) {
                isShowNetError.value = "数据请求失败,$msg"
            }

            override fun add(d: Disposable) {
                addDisposable(d)
            }

            // Token expiry only raises isTokenInvalid, with no message in isShowNetError.
            override fun onTokenInvalid() {
                isTokenInvalid.value = true
            }
        })
    }

}
