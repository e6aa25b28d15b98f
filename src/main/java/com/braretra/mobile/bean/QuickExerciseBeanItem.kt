/*
 * Data class pairing an id and name with a list of Video entries.
 */
package com.braretra.mobile.bean

data class QuickExerciseBeanItem(var id:String,
                                 var name: String,
                                 var videoList: List<Video>)
