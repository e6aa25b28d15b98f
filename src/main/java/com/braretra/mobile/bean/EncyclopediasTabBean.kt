/*
 * A mutable list of EncyclopediasTabBeanItem whose overridden methods only pass through to
 * ArrayList.
 */
package com.braretra.mobile.bean

/**
 * Extending ArrayList lets this type be used directly anywhere a list of tab items is expected.
 */
class EncyclopediasTabBean : java.util.ArrayList<EncyclopediasTabBeanItem>() {
    /**
     * Each override calls the ArrayList version unchanged, so lookups and removals match items by
     * data class equality, which also compares isCheck.
     */
    override fun contains(element: EncyclopediasTabBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: EncyclopediasTabBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: EncyclopediasTabBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: EncyclopediasTabBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): EncyclopediasTabBeanItem {
        return super.removeAt(index)
    }
}
