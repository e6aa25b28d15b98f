/*
 * Bundles a dietitianId and a healthTypeId string into one data-class value.
 */
package com.braretra.mobile.bean

data class GetHelthyDetilReq(
    var dietitianId: String,
    var healthTypeId: String
)
