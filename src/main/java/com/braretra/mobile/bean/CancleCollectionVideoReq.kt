/*
 * Carries an idList array, and the generated equals and hashCode compare that array by reference
 * rather than by contents.
 */
package com.braretra.mobile.bean

data class CancleCollectionVideoReq(var idList:Array<String>)
