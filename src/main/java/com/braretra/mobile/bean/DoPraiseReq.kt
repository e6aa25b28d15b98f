/*
 * Data class with one mutable String id; equality and copy use it.
 */
package com.braretra.mobile.bean

data class DoPraiseReq (
        var id: String
)
