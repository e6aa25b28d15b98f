/*
 * Runnable that takes the post text view and its show-all view out of Kotlin Ref holders and
 * passes both to the fragment's checkEllipsData.
 */
package com.braretra.mobile.community.fragment

import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class EllipsisRunnable(
    private val outer: FollowDynamicAdapter,
    private val tvDynamicContent: Ref.ObjectRef<*>,
    private val tvShowAll: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        outer.fragment.checkEllipsData(
            tvDynamicContent.element as TextView,
            tvShowAll.element as TextView
        )
    }
}
