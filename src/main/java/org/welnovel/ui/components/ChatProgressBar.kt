/*
 * Draws a thin horizontal progress bar onto a parent view's canvas. It has a track in the setColor
 * color and a fill that eases toward the latest setProgress value over 300 ms, then fades out over
 * 200 ms once it reaches 1. No timer drives the animation: each draw advances it through
 * updateAnimation, which invalidates the bar's area and so causes the next draw. setRect has to
 * run before drawing, because it sets both the area and the fill color.
 */
package org.welnovel.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import org.welnovel.messenger.AndroidUtilities

class ChatProgressBar(private val parent: View) {

    /**
     * The fraction currently drawn, which moves from animationProgressStart toward
     * currentProgress.
     */
    private var animatedProgressValue:Float = 0f
    private var animationProgressStart = 0f
    /**
     * -1 means no progress has been set yet, and draw then paints only the track.
     */
    private var currentProgress = -1f
    /**
     * Milliseconds elapsed in the current ease. Both setProgress and the end of an ease reset it
     * to 0.
     */
    private var currentProgressTime = 0L
    private var lastUpdateTime = 0L

    private val dividerPaint = Paint()
    private val progressPaint = Paint()
    private val progressRect = RectF()
    private var animatedAlphaValue = 1f

    fun setRect(left:Int,top:Int,right:Int,bottom:Int){
        progressRect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        progressPaint.color = Color.parseColor("#83D679")
    }

    fun setColor(color:Int){
        dividerPaint.isAntiAlias = true
        dividerPaint.color = color
    }

    private fun updateAnimation(instant:Boolean) {
        val newTime = System.currentTimeMillis()
        // lastUpdateTime starts at 0, so the first frame counts no time. A long pause between
        // draws still jumps straight to the target.
        val dt = if (lastUpdateTime == 0L) 0L else newTime - lastUpdateTime
        lastUpdateTime = newTime

        // The only call, from draw, passes true. The easing block keeps invalidating even when
        // nothing moves, so the parent keeps redrawing while the drawn value is below 1.
        if (instant && animatedProgressValue != 1f) {
            val progressDiff = currentProgress - animationProgressStart
            // Only increases are eased here. setProgress already snaps decreases, which leaves
            // progressDiff at 0.
            if (progressDiff > 0) {
                currentProgressTime += dt
                if (currentProgressTime >= 300) {
                    animatedProgressValue = currentProgress
                    animationProgressStart = currentProgress
                    currentProgressTime = 0
                } else {
                    // For example, with a start of 0.2, a target of 0.6 and 150 ms elapsed, 0.5
                    // goes through the interpolator, and its output f gives 0.2 + 0.4·f.
                    animatedProgressValue = animationProgressStart + progressDiff * AndroidUtilities.decelerateInterpolator.getInterpolation(currentProgressTime / 300f)
                }
            }
            invalidateParent()
        }

        // Fade the bar out once the progress has reached the end
        if (animatedProgressValue >= 1.0f && animatedAlphaValue != 0f && instant) {
            // At 16 ms frames, alpha drops by 0.08 per frame and reaches 0 about 200 ms after the
            // fill completes.
            animatedAlphaValue -= dt / 200.0f
            if (animatedAlphaValue < 0) {
                animatedAlphaValue = 0f
            }
            invalidateParent()
        }
    }

    fun setProgress(value:Float) {
        // A smaller value snaps the fill back at once and makes the bar fully opaque again, so a
        // restart from 0 shows without a fade-in.
        if (animatedProgressValue > value) {
            animatedProgressValue = value
            animatedAlphaValue = 1f
        }
        // The next ease starts from whatever is drawn now, so a new value set mid-animation
        // continues from the current width without a jump.
        animationProgressStart = animatedProgressValue
        currentProgress = value
        currentProgressTime = 0L
        invalidateParent()
    }

    fun draw(canvas: Canvas){
        // The track is inset 0.5dp at the top and bottom and is drawn even before any progress is
        // set.
        canvas.drawRect(progressRect.left, progressRect.top + AndroidUtilities.dp(0.5f), progressRect.right, progressRect.bottom - AndroidUtilities.dp(0.5f), dividerPaint)
        if (currentProgress != -1f){
            progressPaint.alpha = (255 * animatedAlphaValue).toInt()
            // The fill width is the track width times animatedProgressValue. For example, 200px ×
            // 0.5 gives 100px.
            canvas.drawRect(progressRect.left, progressRect.top + 0.3f, progressRect.left + (progressRect.right-progressRect.left)*animatedProgressValue, progressRect.bottom - 0.3f, progressPaint)
            // The animation advances only after this frame is drawn, so the new value first shows
            // on the next draw.
            updateAnimation(true)
        }

    }

    private fun invalidateParent(){
        val inset = AndroidUtilities.dp(2f)
        // postInvalidate can be called from any thread, and it redraws only this area padded by
        // the inset rather than the whole parent.
        parent.postInvalidate(progressRect.left.toInt() - inset, progressRect.top.toInt() - inset,
                progressRect.right.toInt() + inset * 2, progressRect.bottom.toInt() + inset * 2)
    }
}
