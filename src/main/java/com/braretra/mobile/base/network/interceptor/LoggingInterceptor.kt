/*
 * Logs each request line, then the status, elapsed time and body of its response, and hands that
 * same response back to the chain.
 */
package com.braretra.mobile.base.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 打印请求与响应日志（AppConfig.isDebug 时由 ApiManager 加入）
 */
class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d("LoggingInterceptor", "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        // peekBody leaves the body readable for the converter.
        val body = response.peekBody(1024 * 1024).string()
        // Nanoseconds divided by 1,000,000 give whole milliseconds, e.g. 250,300,000 ns logs as
        // 250ms.
        Log.d("LoggingInterceptor", "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1000000}ms) $body")
        return response
    }
}
