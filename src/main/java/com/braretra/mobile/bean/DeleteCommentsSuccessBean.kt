/*
 * Pairs an isDelete flag with a DynamicCommentsVO item; both can be reassigned.
 */
package com.braretra.mobile.bean

data class DeleteCommentsSuccessBean(var isDelete: Boolean, var item: DynamicCommentsVO ) {
}
