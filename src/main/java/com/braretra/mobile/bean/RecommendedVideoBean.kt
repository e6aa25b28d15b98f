/*
 * Wraps a read-only list of RecommendedVideo entries in one data class.
 */
package com.braretra.mobile.bean

data class RecommendedVideoBean(var recommendedVideo: List<RecommendedVideo>) {


}
