/*
 * Draws a round check box as three concentric circles: a background disc, a ring colored by the
 * checked state, and a center dot whose radius follows an animated progress value. setChecked
 * drives a lazily built animator whose frames write progress back and invalidate, so onDraw
 * redraws the dot at its new size.
 */
package org.welnovel.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import org.welnovel.ui.ActionBar.Theme
import kotlin.math.min

class CheckBoxRound @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), Checkable {

    private var radius = 0f
    private var cx = 0f
    private var cy = 0f

    private var checked = false

    /**
     * Fraction from 0 to 1 of the dot's full radius; only the animator changes it, so it trails
     * checked while an animation runs.
     */
    private var progress = 0f

    private var ringWidth = 0f
    private var innerRadius = 0f

    private val paint = Paint()

    private var uncheckColor = 0
    private var checkedColor = 0
    private var bgColor = 0

    init {
        paint.isAntiAlias = true
        uncheckColor = Theme.getColor("checkboxSquareUnchecked")
        checkedColor = Theme.getColor("checkboxSquareBackground")
        bgColor = Theme.getColor("checkboxSquareCheck")
        paint.color = uncheckColor
    }

    private fun updateProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    private val checkedAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateProgress(it.animatedValue as Float) }
        }
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        startCheckAnimator(checked)
        invalidate()
    }

    private fun startCheckAnimator(checked: Boolean) {
        checkedAnimator.cancel()
        // Starting from the current progress, not from 0 or 1, lets a toggle mid-animation reverse
        // from wherever the dot is.
        checkedAnimator.setFloatValues(progress, if (checked) 1f else 0f)
        checkedAnimator.start()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        radius = min(measuredWidth, measuredHeight) / 2f
        // For example a 40 px square gives radius 20, ring width 4 and a full dot radius of 10.
        ringWidth = radius * 0.2f
        innerRadius = radius * 0.5f
        cx = measuredWidth / 2f
        cy = measuredHeight / 2f
    }

    override fun onDraw(canvas: Canvas) {
        if (visibility != View.VISIBLE) return
        paint.color = bgColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        canvas.drawCircle(cx, cy, radius, paint)

        // The ring switches color at once; only the dot's size animates.
        paint.color = if (checked) checkedColor else uncheckColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        // Drawing the stroke at radius minus half its width keeps the ring inside the background
        // disc's edge.
        canvas.drawCircle(cx, cy, radius - ringWidth / 2, paint)

        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        canvas.drawCircle(cx, cy, innerRadius * progress, paint)
    }
}
