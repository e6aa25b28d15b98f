package com.braretra.mobile.bean

/**
 * 咨询详情
 */
data class InformationDetilBean (
        var commentsNumber:Int,
        var content:String,
        var id:String,
        var imgUrl:List<String>,
        var readNumber:Int,
        var showReadNumber:Int,
        var releaseTime:String,
        var timeStamp:Long,
        var title: String,
        var typeName: String
)
