/*
 * Adds a "token" header from UserInfoCache.TOKEN to a copy of each request, then passes the copy
 * down the OkHttp chain.
 */
package com.braretra.mobile.base.network.interceptor

import com.braretra.mobile.main.model.UserInfoCache
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 为每个请求添加 token 请求头
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val builder = oldRequest.newBuilder()
        // addHeader appends rather than replaces, so a request that already has a token header is
        // sent with both.
        builder.addHeader("token", UserInfoCache.TOKEN)
        val request = builder.build()
        return chain.proceed(request)
    }

}
