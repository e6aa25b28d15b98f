/*
 * Pairs a list of CommunicationInfo rows with an integer total; both are reassignable.
 */
package com.braretra.mobile.bean

data class MyCommunicationInfo(
    var rows: List<CommunicationInfo>,
    var total: Int
)
