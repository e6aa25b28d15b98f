/*
 * Immutable data class holding eight non-null strings for one detail entry, so every field must be
 * given on construction.
 */
package com.braretra.mobile.bean

data class HelthyDetilBean(val advice: String,
                           val dietitianId:String,
                           val id: String,
                           val imgUrl: String,
                           val levelName: String,
                           val name: String,
                           val typeInfo: String,
                           val typeName: String)
