package com.braretra.mobile.bean

/**
 * Every field is var and feeds equals/hashCode, so toggling praise or isCollect changes an
 * instance's hash while stored in sets or map keys.
 */
data class RecommendVideoInfo (
        var id : String,//视频id
        var label: List<String>,//标签
        var nickName: String,//发布者
        var pictureUrl: String,//发布者头像
        var playNumber: Int,//点击量
        var praiseNumber: Int,//点赞数量
        var showPlayNumber: Int,//点击量处理后的结果
        var time: String,//视频时长
        var title: String,//标题内容
        var userId: String,//发布者ID
        var praise: Boolean,//是否点赞
        var isCollect: Boolean,//是否收藏
        var timeStamp: Long,//视频发布时间 时间戳
        var collectionNumber: Int,//收藏数量
        var exerciseTogether: Int,//一起运动数量
        var uid: String//用户自己Id
)
