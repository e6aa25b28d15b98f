package com.braretra.mobile.bean

//热量推荐食物
data class Recommended(
    val id: String, //食物id
    val ingredientsImg: String,//图片
    val ingredientsName: String,//名称
    val intake: String,//摄入量
    val nutrients: String,//营养素
    val reason: String,//推荐原因
    var show: Boolean,//是否展示推荐原因
    val type: String,//食物类别
    val typeMember: String//食物类别名称
)
