/*
 * Mutable data class holding one non-null string, videoId.
 */
package com.braretra.mobile.bean

data class CollectionVideoReq(var videoId:String)
