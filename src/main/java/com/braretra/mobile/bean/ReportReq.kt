/*
 * Bundles the fields of a report, where only imgUrl may be null and it defaults to null.
 */
package com.braretra.mobile.bean

data class ReportReq(var imgUrl: String?=null,var reverseInformerId:String,var reason:String,var id:String,var type:String)
