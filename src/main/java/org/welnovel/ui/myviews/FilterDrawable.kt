/*
 * Draws a sort indicator made of two triangles: one points up in the top 40% of the bounds and one
 * points down in the bottom 40%. state chooses which triangle, if any, is painted with
 * checkedColor; the other is painted with normalColor. The paths are rebuilt whenever the bounds
 * change, so bounds must be set before anything is drawn.
 */
package org.welnovel.ui.myviews

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class FilterDrawable : Drawable() {
    private val path1 = Path()
    private val path2 = Path()
    /**
     * Shared brush; its color is set again before every path is drawn.
     */
    private val paint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.GRAY)
        paint.style = Paint.Style.FILL
        paint
    }
    /**
     * Packed ARGB ints. Changing these or state does not invalidate the drawable, so the caller
     * must request a redraw.
     */
    var checkedColor: Int = -13487566
    var normalColor: Int = -5066062
    /**
     * ASC highlights the upper triangle and DESC the lower one; any other value draws both in
     * normalColor.
     */
    var state = NORMAL

    companion object {
        const val NORMAL = 0
        const val ASC = 1
        const val DESC = -1
    }

    override fun setAlpha(alpha: Int) {
    }

    /**
     * For bounds (0,0,20,20), path1 has its apex at (10,0) and its base at y 8, and path2 has its
     * apex at (10,20) and its base at y 12, leaving a gap between them.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // rewind clears the previous triangle before the new bounds are traced.
        path1.rewind()
        path1.moveTo(bounds.centerX().toFloat(), bounds.top.toFloat())
        path1.lineTo(bounds.left.toFloat(), bounds.top + bounds.height() * 0.4f)
        path1.lineTo(bounds.right.toFloat(), bounds.top + bounds.height() * 0.4f)
        path1.lineTo(bounds.centerX().toFloat(), bounds.top.toFloat())
        path2.rewind()
        path2.moveTo(bounds.centerX().toFloat(), bounds.bottom.toFloat())
        path2.lineTo(bounds.left.toFloat(), bounds.top + bounds.height() * 0.6f)
        path2.lineTo(bounds.right.toFloat(), bounds.top + bounds.height() * 0.6f)
        path2.lineTo(bounds.centerX().toFloat(), bounds.bottom.toFloat())
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun draw(canvas: Canvas) {
        when (state) {
            ASC -> {
                drawAsc(canvas)
            }
            DESC -> {
                drawDesc(canvas)
            }
            else -> {
                drawNormal(canvas)
            }
        }

    }

    private fun drawDesc(canvas: Canvas) {
        paint.setColor(normalColor)
        canvas.drawPath(path1, paint)
        paint.setColor(checkedColor)
        canvas.drawPath(path2, paint)
    }

    private fun drawAsc(canvas: Canvas) {
        paint.setColor(checkedColor)
        canvas.drawPath(path1, paint)
        paint.setColor(normalColor)
        canvas.drawPath(path2, paint)
    }

    private fun drawNormal(canvas: Canvas) {
        paint.setColor(normalColor)
        canvas.drawPath(path1, paint)
        canvas.drawPath(path2, paint)
    }

    /**
     * The intrinsic size mirrors the current bounds, so it is 0 until bounds are set.
     */
    override fun getIntrinsicHeight(): Int {
        return bounds.height()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT//透明度
    }

    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }
}
