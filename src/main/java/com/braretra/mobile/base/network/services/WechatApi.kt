/*
 * A one-call Retrofit interface that fetches the hot-topic list through the same path as
 * ServiceApi.getTopicList. Unlike that method, it sends no Content-Type header.
 */
package com.braretra.mobile.base.network.services

import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.bean.TopicBean

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET

interface WechatApi {
    @GET("v1/topic/selectHotTopicAll")
    fun getTopicList(): Observable<BaseRsp<TopicBean>>
}
