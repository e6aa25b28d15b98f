/*
 * Checks a BaseData response's code and re-emits the whole object on 200. Codes 504–506, or any
 * other code whose message contains "token", become TokenInvalidException; all the rest become
 * BaseException.
 */
package com.braretra.mobile.base.network.services

import android.util.Log
import com.braretra.mobile.base.data.BaseData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class BaseFuncT<T :BaseData> : Function<T,Observable<T>>{
    override fun apply(t: T): Observable<T> {
        return when(t.code){
            200 -> Observable.just(t)
            504, 505, 506->{
                Log.e("BaseFuncT","token错误BaseFuncT")
                Observable.error(TokenInvalidException(t.code.toString(),t.message))
            }
            else->if(t.message.contains("token")) Observable.error(TokenInvalidException(t.code.toString(), t.message)) else Observable.error(BaseException(t.code.toString(), t.message))

        }
    }
}
