/*
 * Defers a call to the activity's three-argument checkEllipsData with the comment item, reading
 * both text views from their refs only when the runnable runs.
 */
package com.braretra.mobile.community.dynamic

import android.widget.TextView
import com.braretra.mobile.bean.DynamicCommentsVO
import kotlin.jvm.internal.Ref

internal class CheckContentEllipsRunnable(
    private val adapter: DynamicCommentsAdapter,
    private val tv_content: Ref.ObjectRef<TextView>,
    private val tv_showAll: Ref.ObjectRef<TextView>,
    private val item: DynamicCommentsVO
) : Runnable {
    override fun run() {
        adapter.activity.checkEllipsData(tv_content.element, tv_showAll.element, item)
    }
}
