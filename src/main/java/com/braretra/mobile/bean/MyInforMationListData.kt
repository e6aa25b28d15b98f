/*
 * Groups a list of InforMationData rows under one string id; both are mutable.
 */
package com.braretra.mobile.bean

data class MyInforMationListData(
    var id : String,
    var rows : List<InforMationData>
)
