/*
 * Describes one recommended video record; extending LitePalSupport lets each instance be saved to
 * and queried from the local LitePal database.
 */
package com.braretra.mobile.bean

import org.litepal.crud.LitePalSupport

data class RecommendVideo(
        var videoId:String
    ,var pictureUrl:String
    ,var playNumber:Int //播放量 数据库
    ,var praiseNumber:Int //点赞数量
    ,var showPlayNumber:Int //显示播放量
    ,var title:String
    ,var time:String
    ,var userId:String
    ,var typeId:String
    ,var praise:Boolean
    ,var isCollect:Boolean
    ,var exerciseTogether:Int
    ,var uid:String
) : LitePalSupport()
