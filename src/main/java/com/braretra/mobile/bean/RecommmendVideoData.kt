/*
 * Wraps a MutableList of RecommendVideoInfo, so items can be added in place.
 */
package com.braretra.mobile.bean

data class RecommmendVideoData(
    var videoInfo:MutableList<RecommendVideoInfo>) {
}
