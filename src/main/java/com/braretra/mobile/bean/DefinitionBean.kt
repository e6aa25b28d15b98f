/*
 * Pairs a definition label and video URL with a mutable check flag.
 */
package com.braretra.mobile.bean

data class DefinitionBean(
    var definition: String,
    var isCheck: Boolean,
    var videoUrl: String
)
