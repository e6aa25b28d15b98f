/*
 * Holds an obj, three user records, praise fields and two flags that default to false.
 */
package com.braretra.mobile.bean

/**
 * Only targetToUser may be null, and only isConsumed cannot be reassigned.
 */
data class Row(
        var obj: Obj,
        var praiseType: Int,
        var praiseId: String,
        var praiseTime: String,//点赞的时间
        var sourceUser: SourceUser,
        var targetUser: TargetUser,
        var targetToUser: TargetToUser?,
        val isConsumed: String,
        var isCheck: Boolean = false,
        var isOperation:Boolean = false//是否当前点击了编辑，需要显示出右滑删除
)
