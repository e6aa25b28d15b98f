/*
 * Pairs an integer tag with a list of Data rows; equality compares both.
 */
package com.braretra.mobile.bean

data class MyDynamicData(
    var tag: Int,
    var rows: List<Data>
)
