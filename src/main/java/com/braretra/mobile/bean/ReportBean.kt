/*
 * Pairs a reason string with a selection flag that starts false unless given.
 */
package com.braretra.mobile.bean

data class ReportBean(var reason: String, var isCheck: Boolean = false)
