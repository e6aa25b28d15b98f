/*
 * Mutable data class holding one non-null string, encyclopediaId.
 */
package com.braretra.mobile.bean

data class CollectionArticleReq(var encyclopediaId:String)
