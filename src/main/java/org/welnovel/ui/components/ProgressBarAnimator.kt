/*
 * Draws a background bar and a filled progress segment over it inside a host View, animates the
 * fill toward a target value and then fades the fill out. setBounds and setBarColor configure the
 * geometry and paints. setTargetProgress records where the animation starts and resets its clock.
 * The host must call draw from its own drawing pass: draw paints both rectangles and then calls
 * updateAnimation, which advances the state and posts invalidations so draw runs again until the
 * fill reaches its target and has faded.
 */
package org.welnovel.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import org.welnovel.messenger.AndroidUtilities

class ProgressBarAnimator(private val parentView: View) {

    private var bounds = RectF()
    private var barPaint = Paint()
    private var progressPaint = Paint()

    private var progress = 0f
    private var startProgress = 0f
    // -1 means no progress has been set yet
    private var targetProgress = -1f
    private var alpha = 1f

    private var lastFrameTime : Long = 0

    private var elapsedMillis : Long = 0

    private fun invalidateBounds(){
        // The invalidated area is padded beyond the bar by this extension, and right and bottom
        // are padded by twice that amount.
        val extension = AndroidUtilities.dp(2f)
        parentView.postInvalidate(
                bounds.left.toInt()-extension,bounds.top.toInt()-extension,
                bounds.right.toInt()+extension*2,bounds.bottom.toInt()+extension*2)
    }


    private fun updateAnimation(draw : Boolean) {
        val dt = System.currentTimeMillis() - lastFrameTime
        // Adding dt moves lastFrameTime to the current time, so the next call measures only the
        // time since this frame.
        lastFrameTime += dt

        if (draw) {
            // Advance progress animator
            if (progress != 1f) {
                val progressDiff = targetProgress - startProgress
                // Only forward movement animates. For example, with start 0.2, target 0.8 and 150
                // ms elapsed, the ratio is 0.5 and progress becomes 0.2 + interp(0.5) * 0.6.
                if (progressDiff > 0) {
                    elapsedMillis += dt
                    // After 300 ms progress snaps exactly to the target, and that target becomes
                    // the start for any later change.
                    if (elapsedMillis >= 300) {
                        progress = targetProgress
                        startProgress = targetProgress
                        elapsedMillis = 0
                    } else {
                        val ratio = elapsedMillis / 300f
                        val interpolatedRatio = AndroidUtilities.interpolator.getInterpolation(ratio)
                        progress = startProgress + interpolatedRatio * progressDiff
                    }
                }
                invalidateBounds()
            }

            // Advance alpha animator
            if (progress >= 1f && alpha != 0f) {
                // Alpha drops by dt/200 on each frame, so a full fade from 1 to 0 takes about 200
                // ms.
                alpha -= dt/200f
                if (alpha < 0) {
                    alpha = 0f
                }
                invalidateBounds()
            }
        }
    }

    fun draw(canvas: Canvas) {
        canvas.drawRect(
                bounds.left, bounds.top + AndroidUtilities.dp(.5f), bounds.right,
                bounds.bottom - AndroidUtilities.dp(.5f),
              barPaint
        )

            // Until a target has been set, only the background bar is drawn.
            if (targetProgress != -1f) {
                // Alpha in the range 0 to 1 is mapped to the Paint range 0 to 255.
                progressPaint.alpha = (255*alpha).toInt()
                canvas.drawRect(
                    bounds.left, bounds.top + 0.3f,
                    bounds.left + (bounds.right - bounds.left) * progress,
                    bounds.bottom - 0.3f, progressPaint
                )
                // The state is advanced after painting, so the values computed here are used on
                // the next frame.
                updateAnimation(true)
        }

    }

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        progressPaint.color = Color.parseColor("#83D679")
    }

    fun setBarColor(color: Int) {
        barPaint.isAntiAlias = true
        barPaint.color = color
    }

    fun setTargetProgress(target: Float) {
        // Moving backward makes progress jump down and restores full opacity. Moving forward keeps
        // the current progress as the start, so the animation continues from where it is.
        if (progress > target) {
            progress = target
            alpha = 1f
        }
        startProgress = progress
        targetProgress = target
        elapsedMillis = 0
        // Resetting the clock keeps the idle time before this call out of the first frame's dt.
        lastFrameTime = System.currentTimeMillis()
        invalidateBounds()
    }

}
