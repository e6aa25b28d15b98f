/*
 * Maps each touch point to a character offset in the TextView's Layout and looks for a
 * ClickableSpan there. It decides per event whether the touch is consumed.
 */
package com.braretra.mobile.utils

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch listener for a TextView with clickable spans: a tap on a span runs that span and consumes
 * the touch; a tap anywhere else falls through to the view's own click listener.
 */
class CustomLinkMovementMethod : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val widget = v as TextView
        val text = widget.text as? Spanned ?: return false
        val action = event.action
        // DOWN on a span is consumed too, so the view keeps receiving the gesture and its UP
        // arrives here. MOVE and CANCEL pass through.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        // A view with no layout yet has no offsets to test.
        val layout = widget.layout ?: return false
        // Converts from view coordinates to layout coordinates by removing the padding and adding
        // the scroll.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        // getOffsetForHorizontal returns the nearest offset on that line, even past the line's
        // end.
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val links = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isEmpty()) return false
        // Only the first span found runs, and only on UP, so a press without a release clicks
        // nothing.
        if (action == MotionEvent.ACTION_UP) links[0].onClick(widget)
        return true
    }
}
