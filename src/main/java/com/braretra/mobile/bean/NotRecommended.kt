/*
 * An immutable record of five strings and a show flag; use copy() to produce changed versions.
 */
package com.braretra.mobile.bean

data class NotRecommended(
    val id: String,
    val ingredientsImg: String,
    val ingredientsName: String,
    val reason: String,
    val show: Boolean,
    val type: String
)
