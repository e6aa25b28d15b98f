/*
 * Defers the activity's two-argument checkEllipsData for the second reply's text view and its
 * show-all view, reading both from their refs only at run time.
 */
package com.braretra.mobile.community.dynamic

import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class CheckReply2EllipsRunnable(
    private val adapter: DynamicCommentsAdapter,
    private val tv_reply2: Ref.ObjectRef<TextView>,
    private val tv_reply2showall: Ref.ObjectRef<TextView>
) : Runnable {
    override fun run() {
        adapter.activity.checkEllipsData(
            tv_reply2.element,
            tv_reply2showall.element
        )
    }
}
