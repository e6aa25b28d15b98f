/*
 * Contract for screens that initialize themselves and show loading or empty states.
 */
package com.braretra.mobile.base.view

interface IBaseView {
    fun init()
    fun showLoading()
    fun showEmpty()
    fun hideLoading()
}
