/*
 * Clips the view's own drawing to a rounded rectangle that is rebuilt from the current size on
 * each onDraw. The corner radius is fixed in pixels when the view is created.
 */
package com.braretra.mobile.mine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView with rounded corners (radius 6 dp).
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 6 dp in pixels, for example 18 px at density 3.
     */
    private val radius = 6 * context.resources.displayMetrics.density
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Rebuilding the path on every draw means a size change needs no extra handling; reset
        // drops the previous rectangle.
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        canvas.save()
        // Only what onDraw paints is clipped. The background is drawn by View.draw before onDraw,
        // so it keeps square corners.
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
