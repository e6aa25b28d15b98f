/*
 * Holds one past search query as a LitePal database row, saved through inherited methods.
 */
package com.braretra.mobile.bean

import org.litepal.crud.LitePalSupport

data class SearchHistory(var content: String) : LitePalSupport()
