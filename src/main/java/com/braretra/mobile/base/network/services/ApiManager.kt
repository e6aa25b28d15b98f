/*
 * Holds one shared OkHttpClient and Retrofit, both built lazily, and caches the service proxies
 * made from them. The client adds an Authorization header when preferences hold one, and retrofit
 * puts Gson and RxJava3 support on top of that client. create hands out a cached or newly built
 * service per interface. setCacheFile and addLogIntercepter change only the builder a caller
 * passes in.
 */
package com.braretra.mobile.base.network.services

import android.os.Environment
import com.braretra.mobile.base.network.config.AppConfig
import com.braretra.mobile.base.network.interceptor.LoggingInterceptor
import com.braretra.mobile.commond.BaseConstant
import com.braretra.mobile.utils.AppPrefsUtils
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * description： Retrofit 管理类
 */
object ApiManager {

    private val TIMEOUT = 10 //OK_HTTP超时时间
    val HTTP_CACHE = Environment.getExternalStorageDirectory().absolutePath + "/httpCache"//缓存路径

    //缓存大小
    internal fun setCacheFile(builder: OkHttpClient.Builder) {
        val file = File(HTTP_CACHE)
        // 10 * 1024 * 1024 = 10,485,760 bytes, so the disk cache under HTTP_CACHE is capped at 10
        // MiB.
        builder.cache(Cache(file, 10 * 1024 * 1024))
    }

    /**
     * interceptor is declared below but is already set when this runs, because the lazy body runs
     * only on first access, after the object has initialized. The 10-second timeout covers
     * connecting only; read and write keep OkHttp defaults.
     */
    internal val mOkHttpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder()
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
    }


    @Suppress("CanBeVal")
    private var interceptor = object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The preference is read on every request, so a value saved later takes effect without
            // rebuilding the client; an empty value sends the request unchanged.
            return if (AppPrefsUtils.getString("Authorization").length == 0) {
                chain.proceed(chain.request().newBuilder().build())
            } else {
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Authorization", AppPrefsUtils.getString("Authorization").toString())
                        .build()
                )
            }
        }
    }

    val retrofit: Retrofit by lazy {
        // 获取retrofit的实例
        Retrofit.Builder()
            .baseUrl(BaseConstant.SERVER_ADDRESS)  //自己配置
            .addConverterFactory(GsonConverterFactory.create()) //增加返回值为Gson的支持(以实体类返回)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //增加返回值为Observable<T>的支持
            .client(mOkHttpClient)
            .build()
    }

    /**
     * Keyed only by the interface's class name, not by base URL.
     */
    private var serviceMap: MutableMap<String, Any> = HashMap<String, Any>()

    fun <T : Any> create(serviceClass: Class<T>, baseUrl: String = BaseConstant.SERVER_ADDRESS): T {
        var service = serviceMap[serviceClass.name]
        // A cached service is returned whatever baseUrl is passed, so the first baseUrl used for
        // an interface stays in effect.
        if (service != null) {
            return service as T
        }
        var targetRetrofit = retrofit
        // Retrofit.newBuilder keeps the client, converter and call adapter, so only the base URL
        // differs; the shared retrofit is left unchanged.
        if (baseUrl != BaseConstant.SERVER_ADDRESS) {
            targetRetrofit = retrofit.newBuilder().baseUrl(baseUrl).build()
        }

        service = targetRetrofit.create(serviceClass)
        serviceMap[serviceClass.name] = service
        return service
    }

    /**
     * 是否添加日志拦截器
     *
     * @param builder OkHttpClient.Builder
     */
    internal fun addLogIntercepter(builder: OkHttpClient.Builder) {
        // isDebug is checked when this is called, so changing it later has no effect on builders
        // already set up.
        if (AppConfig.isDebug) {
            builder.addInterceptor(LoggingInterceptor())
        }
    }

}
