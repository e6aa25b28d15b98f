/*
 * Holds one video's listing data, with equals, hashCode, toString and copy derived from all twelve
 * constructor properties.
 */
package com.braretra.mobile.bean

/**
 * No property is nullable or has a default, so callers must supply every one; exerciseTogether and
 * uid are var, so reassigning them changes equals and hashCode.
 */
data class Video(
        /**
         * 视频ID
         */
        val id: String,
        val label: List<String>,
        /**
         * 用户昵称
         */
        val nickName: String,
        /**
         * 视频封面图片地址
         */
        val pictureUrl: String,
        /**
         * 跟练人数
         */
        val playNumber: Int,
        /**
         * 视频点赞数
         */
        val praiseNumber: Int,
        /**
         * 发布时间
         */
        val time: String,
        /**
         * 视频标题
         */
        val title: String,
        /**
         * 用户ID
         */
        val userId: String,
        /**
         *  用户头像
         */
        val userPictureUrl: String,
        /**
         * type返回值是 0时，跟练人数
         * 当type返回值是1时，播放数
         */
        var exerciseTogether: Int,
        var uid: String
)
