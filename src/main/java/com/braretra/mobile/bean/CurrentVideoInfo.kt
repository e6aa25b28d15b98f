/*
 * Holds one video's metadata, per-definition playback URLs, user praise and collect flags and
 * player settings, and extends LitePalSupport so LitePal can persist it.
 */
package com.braretra.mobile.bean

import org.litepal.crud.LitePalSupport

/**
 * Equality and copy() cover all twenty constructor properties; only isSlowPlay and isMirror have
 * defaults, both false.
 */
data class CurrentVideoInfo(
    var videoId: String,
    var pictureUrl: String,
    var playNumber: Int,
    var praiseNumber: Int,
    var showPlayNumber: Int,
    var title: String,
    var time: String,
    var userId: String,
    var typeId: String,
    var praise: Boolean,
    var isCollect: Boolean,
    var videoUrl: String,
    var exerciseTogether: Int,
    var uid: String,
    var videoDefinition: String,
    var currentDefinition: String,
    var videoSdUrl: String,
    var videoFdUrl: String,
    var isSlowPlay: Boolean = false,
    var isMirror: Boolean = false  // 是否镜像

): LitePalSupport()
