/*
 * Groups a list of RecommendedVideo entries under a string type id.
 */
package com.braretra.mobile.bean

data class MyRecommendedVideo(
    var typeId: String,
    var recommendedVideo: List<RecommendedVideo>
)
