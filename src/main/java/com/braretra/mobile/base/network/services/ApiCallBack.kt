/*
 * Turns RxJava Observer events into abstract hooks for subclasses. The Disposable goes to add,
 * each value goes to onSuccess, and errors become a message for onFail or a call to
 * onTokenInvalid. Completion is ignored, so a subclass learns only of values and errors.
 */
package com.braretra.mobile.base.network.services

import android.text.TextUtils
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 * description： 描述网络请求回调
 */
abstract class ApiCallBack<M> : Observer<M> {
    override fun onSubscribe(d: Disposable) {
        add(d)
    }

    override fun onNext(baseModel: M) {
        onSuccess(baseModel)
    }

    override fun onError(e: Throwable) {
        // (java.lang.Throwable: kotlinc 1.7 with android-all beside JDK 17 rejects the mapped member)
        (e as java.lang.Throwable).printStackTrace()
        // Branches are tried top to bottom, so a TokenInvalidException reaches onTokenInvalid only
        // if it is not also a BaseException. A token error produces no onFail message.
        when (e) {
            is BaseException -> onFail(e.errorMessage)
            is JSONException -> onFail("JSON格式化错误")
            is SocketTimeoutException -> onFail("连接超时，获取数据失败")
            is HttpException -> { //  HTTP错误
                onFail("请求错误")
            }
            is TokenInvalidException->{
                onTokenInvalid()
            }
            else -> {
                // When the message is null or empty, toString is used instead, which at least
                // gives the exception class name, so onFail never receives null.
                if (!TextUtils.isEmpty(e.message)) {
                    onFail(e.message!!)
                } else {
                    onFail(e.toString())
                }
            }
        }
           }

    override fun onComplete() {

    }

    abstract fun add(d: Disposable)

    abstract fun onSuccess(m: M)

    abstract fun onFail(msg: String)

    abstract fun onTokenInvalid()
}
