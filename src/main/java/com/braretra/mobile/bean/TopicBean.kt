/*
 * A mutable list of topic items whose overrides only delegate to ArrayList, plus remove_2, which
 * removes by position.
 */
package com.braretra.mobile.bean

class TopicBean : ArrayList<TopicBeanItem>(){
    /**
     * Matching uses TopicBeanItem's data-class equality over all six fields, so an item with a
     * reassigned imgUrl no longer matches.
     */
    override fun contains(element: TopicBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TopicBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TopicBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Returns the removed item; an index outside 0 until size makes removeAt throw
     * IndexOutOfBoundsException.
     */
    fun remove_2(i: Int):TopicBeanItem{
        return removeAt(i)
    }

    override fun remove(element: TopicBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TopicBeanItem {
        return super.removeAt(index)
    }

}
