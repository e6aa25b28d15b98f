/*
 * Carries an id and a type string as a mutable value object.
 */
package com.braretra.mobile.bean

data class ReplyUpdateEvent (var id:String,var type:String)
