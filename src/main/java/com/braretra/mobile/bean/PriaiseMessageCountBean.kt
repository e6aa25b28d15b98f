/*
 * Data class wrapping a mutable list of praise ID strings; equality compares that list.
 */
package com.braretra.mobile.bean

data class PriaiseMessageCountBean(var praiseIds: ArrayList<String>)
