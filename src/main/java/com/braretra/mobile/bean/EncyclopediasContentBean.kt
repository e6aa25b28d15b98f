/*
 * Typed ArrayList that holds EncyclopediasContentBeanItem values.
 */
package com.braretra.mobile.bean

class EncyclopediasContentBean : ArrayList<EncyclopediasContentBeanItem>() {
    /**
     * Delegates unchanged to ArrayList, which returns true only when a matching element was found
     * and removed.
     */
    override fun remove(element: EncyclopediasContentBeanItem): Boolean = super.remove(element)
}
