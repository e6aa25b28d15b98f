/*
 * Data class of one user's counts, profile text, picture URLs, topic fields and ids.
 */
package com.braretra.mobile.bean

data class RecommendUserBeanItem(
        var activeNum: Int,
        var commentsNumber: Int,
        var content: String,
        var dynamicNumber: Int,
        var dynamicPictureUrl: String,
        var fansNumber: Int,
        var nickName: String,
        var phone: String,
        var pictureUrl: String,
        var praiseNumber: Int,
        var topicId: String,
        var topicInfo: String,
        var userId: String,
        var vip: Int,
        var focus:Boolean=false,
        var dynamicId:String
)
