/*
 * Unwraps a BaseRsp envelope into an Observable of its data. Code 200, and the two unbound-account
 * cases, emit the payload. Codes 504–506, and other codes whose message contains "token", become
 * TokenInvalidException; everything else becomes BaseException, which ApiCallBack then turns into
 * onFail or onTokenInvalid.
 */
package com.braretra.mobile.base.network.services

import com.braretra.mobile.base.data.BaseRsp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * description： 网络生产者翻译
 */
class BaseFunc<T> : Function<BaseRsp<T>,Observable<T>>{
    override fun apply(t: BaseRsp<T>): Observable<T> {
        return when (t.code) {
            200->{
                // RxJava 3's Observable.just rejects null, so a missing payload on 200 is reported
                // as DataNullException.
                if (t.data==null){
                    Observable.error(DataNullException())
                }
                else Observable.just(t.data)
            }
            // 201 and 202 count as success only for the exact unbound WeChat or QQ message; any
            // other message with these codes is an error.
            201 -> {
                if(t.message.equals("微信未绑定用户")){
                    Observable.just(t.data)
                }else{
                    Observable.error(BaseException(t.code.toString(), t.message))
                }
            }
            202 -> {
                if(t.message.equals("QQ未绑定用户")){
                    Observable.just(t.data)
                }else{
                    Observable.error(BaseException(t.code.toString(), t.message))
                }
            }
            504, 505, 506->
            Observable.error(TokenInvalidException(t.code.toString(), t.message))
            else->if(t.message.contains("token")) Observable.error(TokenInvalidException(t.code.toString(), t.message)) else Observable.error(BaseException(t.code.toString(), t.message))
        }
    }
}
