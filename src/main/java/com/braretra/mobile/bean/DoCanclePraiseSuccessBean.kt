/*
 * A plain class, not a data class, holding a success flag, type and postion; equality is by
 * identity.
 */
package com.braretra.mobile.bean

class DoCanclePraiseSuccessBean (
    var isSuccess: Boolean,
    var type: Int,
    var postion : Int
) {
}
