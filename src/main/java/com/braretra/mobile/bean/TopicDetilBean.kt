/*
 * Data class of a topic's details where every property is var, so reassigning one changes its
 * equals and hashCode.
 */
package com.braretra.mobile.bean

data class TopicDetilBean(
        var discussNum:Int,
        var hot:Int,
        var id:String,
        var imgUrl:String,
        var joinNum:Int,
        var title:String,
        var topDescribe:String
)
