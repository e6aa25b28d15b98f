/*
 * Groups search hits into mutable lists of posts, information items, users and videos, alongside a
 * count.
 */
package com.braretra.mobile.bean

data class SearchResultBean(
    val count: Int,
    var dynamicList: MutableList<SearchDynamic>,
    var informationList: MutableList<InforMationData>,
    var userList: MutableList<SearchUser>,
    var videoList: MutableList<SearchVideo>
)
