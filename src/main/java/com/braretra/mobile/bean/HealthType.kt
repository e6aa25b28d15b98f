/*
 * Immutable record of an id, an image URL and a type name, all non-null strings.
 */
package com.braretra.mobile.bean

data class HealthType(
    val id: String,
    val imageUrl: String,
    val typeName: String
)
