/*
 * Draws a horizontal progress bar inside the bounds of a parent view: a track rectangle, then a
 * fill whose width eases toward the last target over 300 ms and fades out over 200 ms once it
 * reaches full. The parent calls draw while drawing itself. Each draw advances the animation by
 * the wall-clock time since the previous draw and posts a redraw of the bar's area, which keeps
 * frames coming until it settles. setBounds must come before the first draw, since it also sets
 * the fill colour.
 */
package org.welnovel.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import org.welnovel.messenger.AndroidUtilities

class ProgressLineDrawer(private val parent: View) {

    /**
     * Zero means no frame has run yet, so the first step advances nothing.
     */
    private var lastUpdateTime: Long = 0
    private var startProgress: Float = 0.0f
    private var elapsedTime: Long = 0
    private var currentProgress: Float = 0.0f
    /**
     * Minus one means no progress has been set, and draw then skips the fill.
     */
    private var targetProgress: Float = -1.0f
    private val bounds = RectF()
    /**
     * Fill opacity from 0 to 1; it drops to 0 after full and returns to 1 when progress moves
     * backwards.
     */
    private var alpha = 1f

    private val trackPaint = Paint()
    private val progressPaint = Paint()

    /**
     * The area is widened by dp(2) on the left and top and by twice that on the right and bottom.
     */
    private fun invalidateBounds() = parent.postInvalidate(
        bounds.left.toInt() - AndroidUtilities.dp(2f), bounds.top.toInt() - AndroidUtilities.dp(2f),
        bounds.right.toInt() + AndroidUtilities.dp(2f) * 2, bounds.bottom.toInt() + AndroidUtilities.dp(2f) * 2
    )

    private fun updateAnimation(animated: Boolean) {
        val newTime = System.currentTimeMillis()
        val dt = if (lastUpdateTime == 0L) 0L else newTime - lastUpdateTime
        lastUpdateTime = newTime

        if (animated) {
            if (currentProgress != 1f) {
                // Example: start 0.2, target 0.6, elapsed 150 ms gives interpolation(0.5), so
                // current = 0.2 + 0.4 * ip; a target at or below start leaves it unchanged.
                val diff = targetProgress - startProgress
                if (diff > 0) {
                    elapsedTime += dt
                    if (elapsedTime >= 300) {
                        currentProgress = targetProgress
                        startProgress = currentProgress
                        elapsedTime = 0
                    } else {
                        val ip = AndroidUtilities.interpolator.getInterpolation(elapsedTime / 300f)
                        currentProgress = startProgress + diff * ip
                    }
                }
                invalidateBounds()
            }

            if (currentProgress >= 1) {
                if (alpha != 0f) {
                    // Example: a 16 ms frame lowers alpha by 0.08, so about 200 ms of frames fade
                    // it out.
                    alpha -= dt / 200f
                    if (alpha < 0) {
                        alpha = 0f
                    }
                    invalidateBounds()
                }
            }
        }
    }

    fun draw(canvas: Canvas) {
        canvas.drawRect(
            bounds.left,
            bounds.top + AndroidUtilities.dp(.5f),
            bounds.right,
            bounds.bottom - AndroidUtilities.dp(.5f),
            trackPaint
        )
        if (targetProgress != -1f) {
            progressPaint.alpha = (255 * alpha).toInt()
            val l = bounds.left
            canvas.drawRect(
                l,
                bounds.top + 0.3f,
                l + (bounds.right - l) * currentProgress,
                bounds.bottom - 0.3f,
                progressPaint
            )
            // The animation steps after drawing, so each frame shows the value from the previous
            // step.
            updateAnimation(true)
        }
    }

    fun setTrackColor(color: Int) {
        trackPaint.isAntiAlias = true
        trackPaint.color = color
    }

    fun setProgress(percent: Float) {
        // A lower target jumps there at once and restores opacity, while a higher one animates
        // from the current width.
        if(currentProgress > percent){
            currentProgress = percent
            alpha = 1f
        }
        startProgress = currentProgress
        targetProgress = percent
        elapsedTime = 0
        invalidateBounds()
    }

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        // Until this runs, the fill uses the paint's default colour.
        progressPaint.color = Color.parseColor("#83D679")
    }
}
