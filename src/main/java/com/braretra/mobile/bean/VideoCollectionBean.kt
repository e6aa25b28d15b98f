package com.braretra.mobile.bean

/**
 * isCheck and isOperation are selection and edit-mode flags that default to false. Because they
 * are constructor properties, toggling them changes equals and hashCode. isDelete holds "0" or "1"
 * as a String.
 */
data class VideoCollectionBean(
        /**
         * id	视频ID
         */
        var id: String,

        /**
         *  pictureUrl	视频图片路径
         */
        var pictureUrl: String,

        /**
         *  time	时间
         */
        var time: String,

        /**
         * title	标题
         */
        var title: String,

        /**
         *  videoUrl	视频路径
         */
        var videoUrl: String,

        var playNumber: Int = 0,

        /**
         *  播放数
         */
        var showPlayNumber: Int,

        /**
         * 点赞数
         */
        var praiseNumber: Int = 0,

        /**
         * isDelete	0:已下架 1:已发布
         */
        var isDelete: String,

        /**
         * 是否已经选中
         */
        var isCheck: Boolean = false,

        /**
         * 是否处于编辑状态
         */
        var isOperation: Boolean = false,

        /**
         * type返回值是 0时，跟练人数
         * 当type返回值是1时，播放数
         */
        var exerciseTogether: Int,

        var uid: String)
