/*
 * Holds one introduction entry: name, text content, image URL and a count.
 */
package com.braretra.mobile.bean

data class EncyclopediasintroduceBean(
    var content: String,
    var id: String,
    var imgUrl: String,
    var name: String,
    var num: Int
)
