/*
 * Clips its children's drawing to a rounded rectangle covering the view, one radius per corner;
 * setCornerRadii and onSizeChanged rebuild a single reused path that dispatchDraw applies.
 */
package com.web.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose content is clipped to rounded corners.
 */
class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val radii = FloatArray(8)

    private val clipPath = Path()

    private val bounds = RectF()

    init {
        setWillNotDraw(false)
    }

    /**
     * Corner radii in pixels: top left, top right, bottom right, bottom left.
     */
    fun setCornerRadii(corners: Array<Float>) {
        // Missing entries become 0 and any past the fourth are ignored, and each corner gets equal
        // x and y radii; e.g. [12, 12] rounds only the two top corners by 12 px.
        for (i in 0 until 4) {
            val radius = corners.getOrElse(i) { 0f }
            radii[i * 2] = radius
            radii[i * 2 + 1] = radius
        }
        updatePath()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and restoring keeps the clip from reaching anything drawn after the children.
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saved)
    }

    private fun updatePath() {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
    }
}
