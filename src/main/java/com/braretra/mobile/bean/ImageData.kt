/*
 * Mutable holder for a string list, an Int position and display flags.
 */
package com.braretra.mobile.bean

/**
 * Only data and postion are required; both flags default to true, the other strings to empty, and
 * only name may be null.
 */
data class ImageData(var data:MutableList<String>,var postion:Int,var isShowPostion:Boolean = true,
                     var isShowMore:Boolean = true,var userId:String = "",var dynamicId:String = "",var name:String?= "")
