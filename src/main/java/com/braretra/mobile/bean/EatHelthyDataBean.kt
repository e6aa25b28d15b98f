/*
 * Value holder for one entry: id, name, image URL, info, level name and a replaceable healthTypes
 * list.
 */
package com.braretra.mobile.bean

data class EatHelthyDataBean(
    var healthTypes: List<HealthType>,
    val id: String,
    val imgUrl: String,
    val info: String,
    val levelName: String,
    val name: String
)
