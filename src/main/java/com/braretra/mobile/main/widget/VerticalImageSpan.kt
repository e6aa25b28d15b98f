/*
 * Lines up the drawable's middle with the middle of the font's ascent-to-descent box in two
 * places. getSize widens the line's metrics to fit the drawable, and draw translates the canvas so
 * the drawable lands on that middle.
 */
package com.braretra.mobile.main.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan drawn centred on the text line (labels such as "author" after a name).
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        // fm is null when only the width is wanted. When it is given, the line's ascent and
        // descent are replaced around the font centre. Example: ascent -28 and descent 8 give
        // height 36 and centre -10, so a 40 px drawable sets ascent and top to -30 and descent and
        // bottom to 10.
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val center = fmPaint.ascent + fontHeight / 2
            fm.ascent = center - rect.height() / 2
            fm.top = fm.ascent
            fm.bottom = center + rect.height() / 2
            fm.descent = fm.bottom
        }
        // bounds.right is used as the advance width, which equals the drawable's width when its
        // bounds start at 0.
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // This is the same centre, measured from the baseline y. With the numbers above, y + (8 -
        // 28) / 2 - 20 = y - 30, which is the drawable's top; integer division drops odd halves.
        val transY = y + (fm.descent + fm.ascent) / 2 - b.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
