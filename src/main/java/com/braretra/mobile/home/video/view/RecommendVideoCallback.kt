/*
 * Turns a recommendation response into RecommendVideo items and hands them to onNext, while a
 * failed request shows a network-error toast instead. Every item takes its typeId from the
 * CurrentVideoInfo passed in, not from the rows.
 */
package com.braretra.mobile.home.video.view

import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.bean.RecommendVideoBean
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.showToast
import io.reactivex.rxjava3.disposables.Disposable

class RecommendVideoCallback(
    private val item: CurrentVideoInfo?,
    private val onNext: (list: MutableList<RecommendVideo>) -> Unit
) : ApiCallBack<RecommendVideoBean>() {
    override fun onSuccess(m: RecommendVideoBean) {
        // When rows is null, onNext is never called, so the caller's list stays as it was.
        if (m.rows != null) {
            val list = mutableListOf<RecommendVideo>()
            m.rows.forEach {
                list.add(
                    RecommendVideo(
                        it.id,
                        it.pictureUrl,
                        it.playNumber,
                        it.praiseNumber,
                        it.showPlayNumber,
                        it.title,
                        it.time,
                        it.userId,
                        item!!.typeId,
                        it.praise,
                        it.isCollect,
                        it.exerciseTogether,
                        it.uid
                    )
                )
            }
            // onNext still runs when rows is empty and receives an empty list.
            onNext(list)
        }
    }

    override fun add(d: Disposable) {
    }

    override fun onFail(msg: String) {
        // The toast goes to whichever activity ActivityManager reports as current.
        ActivityManager.currentActivity().showToast("网络错误，请稍后重试")
    }

    override fun onTokenInvalid() {
    }

}
