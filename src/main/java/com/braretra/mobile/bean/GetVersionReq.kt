/*
 * Carries a single integer platform type for a version request, and it stays mutable after
 * construction.
 */
package com.braretra.mobile.bean

data class GetVersionReq(
    var platformType: Int
)
