/*
 * Holds one mutable code string, with data-class equality and copy.
 */
package com.braretra.mobile.bean

data class LogingBywxReq(var code: String)
