/*
 * Request holding a page number, page size and type string, all mutable.
 */
package com.braretra.mobile.bean

data class getArticleListrEQ(
    var page: Int,
    var size: Int,
    var type: String
)
