/*
 * Lays a line of text out as columns, one per character position, each a list of characters that
 * one shared progress value (0 to 1) walks through. setText builds the columns from the strategy
 * and the added orders, then a ValueAnimator moves progress and asks for layout and drawing on
 * each frame. onMeasure and onDraw both turn progress into a list index and offset through
 * nextProgress, so width and drawing stay in step. Orders, duration and interpolator are read only
 * when setText starts a roll.
 */
package org.welnovel.ui.moment.componets.rollingtextview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import org.welnovel.ui.moment.componets.rollingtextview.strategy.CharOrderStrategy
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Direction
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Strategy

/**
 * A one-line text whose characters roll to their new values when the text changes, each column
 * through the characters its strategy lists (for counters, the digit order).
 */
class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val orders = ArrayList<CharSequence>()
    private var strategy: CharOrderStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN)
    /**
     * One list per column: first the old character, last the new one. It is empty until the first
     * setText, so the view then measures as its padding alone.
     */
    private var columns: List<List<Char>> = emptyList()
    /**
     * 1.0 shows the last entry of every column; setText sets 0.0 when it starts a roll.
     */
    private var progress = 1.0
    private var text: CharSequence = ""
    private var animationDuration = 750L
    private var animationInterpolator: Interpolator = LinearInterpolator()
    private var animator: ValueAnimator? = null

    init {
        paint.color = Color.BLACK
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    fun setCharStrategy(strategy: CharOrderStrategy) {
        this.strategy = strategy
    }

    /** Adds an order of characters that columns roll through, e.g. "0123456789". */
    fun addCharOrder(order: CharSequence) {
        orders.add(order)
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun setAnimationInterpolator(interpolator: Interpolator) {
        animationInterpolator = interpolator
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** The size in sp. */
    fun setTextSize(size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        requestLayout()
        invalidate()
    }

    fun getText(): CharSequence = text

    /** Shows text, rolling the columns from the current text when animate is set. */
    @JvmOverloads
    fun setText(text: CharSequence, animate: Boolean = true) {
        // A running roll stops where it is, and the new roll starts from the last text set, not
        // from the characters on screen.
        animator?.cancel()
        val source = this.text
        this.text = text
        // Both texts are padded on the left with EMPTY to the longer length, so "9" to "10" pairs
        // EMPTY with "1" and "9" with "0".
        val length = maxOf(source.length, text.length)
        val from = pad(source, length)
        val to = pad(text, length)
        if (!animate || source.toString() == text.toString()) {
            columns = to.map { listOf(it) }
            progress = 1.0
            requestLayout()
            invalidate()
            return
        }
        columns = (0 until length).map { strategy.charList(from, to, it, orders) }
        progress = 0.0
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener {
                // Layout is asked for on every frame because column widths change as the
                // characters pass.
                progress = (it.animatedValue as Float).toDouble()
                requestLayout()
                invalidate()
            }
            start()
        }
    }

    private fun pad(text: CharSequence, length: Int): String {
        val builder = StringBuilder()
        for (i in text.length until length) {
            builder.append(Strategy.EMPTY)
        }
        return builder.append(text).toString()
    }

    /**
     * Padding takes no width, so a column that appears or disappears grows from zero or shrinks to
     * it.
     */
    private fun charWidth(c: Char): Float = if (c == Strategy.EMPTY) 0f else paint.measureText(c.toString())

    /** The width the column takes at the current progress, between its shown and next character. */
    private fun columnWidth(column: List<Char>): Float {
        // Example: a column of four characters at progress 0.5 gives position 1.5, so index 1 and
        // offset 0.5. The width is then halfway between the widths of entries 1 and 2.
        val next = strategy.nextProgress(column.size, progress)
        val current = column[next.currentIndex]
        // At the last index the following entry is the last one again, so a settled column has its
        // own width.
        val following = column[minOf(next.currentIndex + 1, column.size - 1)]
        return charWidth(current) + (charWidth(following) - charWidth(current)) * next.offsetPercentage.toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = columns.sumOf { columnWidth(it).toDouble() }.toFloat() + paddingLeft + paddingRight
        val metrics = paint.fontMetrics
        val height = metrics.descent - metrics.ascent + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(Math.ceil(width.toDouble()).toInt(), widthMeasureSpec),
            resolveSize(Math.ceil(height.toDouble()).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val metrics = paint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent
        val baseline = paddingTop - metrics.ascent
        canvas.save()
        // Clipping to the padded area hides the parts of characters that have rolled out of the
        // line or not yet into it.
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        var x = paddingLeft.toFloat()
        val direction = strategy.direction.value
        for (column in columns) {
            val next = strategy.nextProgress(column.size, progress)
            val offset = next.offsetPercentage.toFloat()
            val current = column[next.currentIndex]
            val following = column[minOf(next.currentIndex + 1, column.size - 1)]
            if (current != Strategy.EMPTY) {
                // The shown character moves by offset lines in the strategy's direction (down for
                // SCROLL_DOWN, whose value is 1). The next character sits one line behind it and
                // comes in, so at offset 0.5 each is half a line off the baseline.
                canvas.drawText(current.toString(), x, baseline + direction * offset * lineHeight, paint)
            }
            if (offset > 0f && following != Strategy.EMPTY) {
                canvas.drawText(following.toString(), x, baseline + direction * (offset - 1f) * lineHeight, paint)
            }
            x += columnWidth(column)
        }
        canvas.restore()
    }
}
