/*
 * Holds one top-level category: its id, its name and its SonType entries.
 */
package com.braretra.mobile.bean

data class EncyclopediasContentBeanItem(
    var fatherId: String,//大部分id
    var fatherName: String,//大部分名称
    var sonTypes: List<SonType>
)
