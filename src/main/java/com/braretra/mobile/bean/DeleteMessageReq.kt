/*
 * A plain class, not a data class, so equality compares identity, not fields.
 */
package com.braretra.mobile.bean

class DeleteMessageReq (
    var messageType: Int,
    var praiseIds: List<String>
) {
}
