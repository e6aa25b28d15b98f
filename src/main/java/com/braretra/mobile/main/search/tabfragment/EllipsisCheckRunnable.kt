/*
 * Wraps the fragment's checkEllipsData call on a content view and its show-all view, so it can run
 * later as a Runnable.
 */
package com.braretra.mobile.main.search.tabfragment

import android.widget.TextView

class EllipsisCheckRunnable(private val adapter: SearchResultAdapter,private val tvDynamicContent: TextView,private val tvShowAll: TextView):Runnable {
    override fun run() {

        adapter.fragment.checkEllipsData(tvDynamicContent, tvShowAll)

    }

}
