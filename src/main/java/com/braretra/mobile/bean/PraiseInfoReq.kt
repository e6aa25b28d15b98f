/*
 * Holds mutable paging values (page, size) and a mutable list of praise ID strings.
 */
package com.braretra.mobile.bean

class PraiseInfoReq(var page: Int, var size: Int, var praiseIds: ArrayList<String>)
