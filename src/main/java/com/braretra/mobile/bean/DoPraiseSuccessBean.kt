/*
 * Plain class, not a data class, so equality is by reference identity.
 */
package com.braretra.mobile.bean

class DoPraiseSuccessBean(//点赞成功
        var isSuccess: Boolean, var type: Int, var positions: Int)
