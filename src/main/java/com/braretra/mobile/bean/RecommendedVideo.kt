/*
 * Holds one video entry as a data class, so equals, hashCode and copy cover all sixteen
 * constructor properties.
 */
package com.braretra.mobile.bean

/**
 * Only userPictureUrl may be null; praiseNumber, time, title and userId are val, so changing them
 * needs copy(), while the rest can be set in place.
 */
data class RecommendedVideo(var id: String,
                            var label: List<String>,
                            var nickName: String,
                            var pictureUrl: String,
                            var playNumber: Int,
                            var showPlayNumber: Int,
                            val praiseNumber: Int,
                            var praise: Boolean,
                            var collectionNumber: Int,
                            val time: String,
                            val title: String,
                            val userId: String,
                            var userPictureUrl: String?,
                            var vip: Int,
                            var exerciseTogether: Int,
                            var uid: String) {
}
