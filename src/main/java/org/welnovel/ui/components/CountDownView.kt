/*
 * Shows a countdown as a shrinking arc with the remaining whole seconds in the middle, sliding and
 * cross-fading the number whenever it changes. start sets the total seconds and a callback, and
 * onDraw does the timing itself: each frame subtracts the real time since the last frame from a
 * millisecond counter, redraws, and schedules another invalidate about 5 ms later. When the
 * rounded-up seconds reach zero the callback runs once; cancel drops the callback and stops
 * counting.
 */
package org.welnovel.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import kotlin.math.max
import kotlin.math.min
import kotlin.math.ceil

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val minStrokeWidth = AndroidUtilities.dpf2(1f)

    private val rect = RectF()

    /**
     * Setters push colors and size into the paints; the initial values reach the paints only
     * through the lazy initializers.
     */
    private var strokeColor = Color.WHITE
        set(value) {
            field = value; paint.color = field
        }
    private var textColor = Color.WHITE
        set(value) {
            field = value; textPaint.color = field
        }
    private var textSize = 0f
        set(value) {
            field = value; textPaint.textSize = field
        }

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = strokeColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val textPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            color = textColor
        }
    }

    private var onEnd = {}

    private var counting = false

    private var duration = 0L
    private var timeReplaceProgress = 1f
    private var timeStr = ""
    private var oldTimeStr = ""
    private val textBount = Rect()

    private var step = 0f
    private var lastTime = 0L

    private var msCounter = 0L

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = min(measuredWidth, measuredHeight).toFloat()
        // The stroke is a tenth of the smaller side but never under 1 dp, and the arc rectangle is
        // inset by half of it so the stroke is not clipped.
        val strokeWidth = max(size * 0.10f, minStrokeWidth)
        paint.strokeWidth = strokeWidth
        val offset = strokeWidth / 2
        rect.set(
            paddingStart + offset,
            paddingTop + offset,
            measuredWidth - offset - paddingEnd,
            measuredHeight - offset - paddingBottom
        )
        textSize = size * 0.55f
    }

    override fun onDraw(canvas: Canvas) {
        drawContent(canvas)
    }

    private fun drawContent(canvas: Canvas) {
        if (counting) {
            val now = SystemClock.elapsedRealtime()
            // Clamped at 0 so a late frame cannot make the remaining time negative.
            msCounter = max(msCounter - (now - lastTime), 0L)
            lastTime = now
            // The sweep is negative, so the arc runs counterclockwise from the top; 5 s gives step
            // 0.072 degrees per ms, and with 3000 ms left the sweep is -216 degrees.
            canvas.drawArc(rect, -90f, -step * msCounter, false, paint)

            // remaining whole seconds, rounded up
            val durSec = (msCounter / 1000f).run {
                ceil(this).toLong()
            }
            if (durSec != duration) {
                // A new second restarts the transition, keeping the previous value to animate out.
                timeReplaceProgress = 0f
                oldTimeStr = duration.toString()
                duration = durSec
                timeStr = duration.toString()
            }

            if (timeReplaceProgress < 1f) {
                // Advances per frame rather than per elapsed time, so the swap takes about ten
                // redraws.
                timeReplaceProgress += 0.1f
                if (timeReplaceProgress > 1f) {
                    timeReplaceProgress = 1f
                }
            }
        }
        if (timeReplaceProgress < 1f && counting) {
            canvas.save()
            // The old number slides down by one text height while fading out; the new one slides
            // in from one text height above while fading in.
            canvas.translate(0f, textSize * timeReplaceProgress)
            textPaint.alpha = ((1f - timeReplaceProgress) * 0xff).toInt()
            textPaint.getTextBounds(oldTimeStr, 0, oldTimeStr.length, textBount)
            // Subtracting both bottom and top, where top is negative above the baseline, centers
            // the glyphs vertically; subtracting right centers them horizontally.
            canvas.drawText(
                oldTimeStr,
                0,
                oldTimeStr.length,
                (measuredWidth - textBount.right) / 2f,
                (measuredHeight - textBount.bottom - textBount.top) / 2f,
                textPaint
            )
            canvas.restore()

            canvas.save()
            canvas.translate(0f, textSize * (timeReplaceProgress - 1f))
            textPaint.alpha = (0xff * timeReplaceProgress).toInt()
            textPaint.getTextBounds(timeStr, 0, timeStr.length, textBount)
            canvas.drawText(
                timeStr,
                0,
                timeStr.length,
                (measuredWidth - textBount.right) / 2f,
                (measuredHeight - textBount.bottom - textBount.top) / 2f,
                textPaint
            )
            canvas.restore()
        } else {
            textPaint.getTextBounds(timeStr, 0, timeStr.length, textBount)
            textPaint.alpha = 0xff
            canvas.drawText(
                timeStr,
                0,
                timeStr.length,
                (measuredWidth - textBount.right) / 2f,
                (measuredHeight - textBount.bottom - textBount.top) / 2f,
                textPaint
            )
        }

        // Rounding up makes duration 0 only once no time remains. Clearing counting first ensures
        // onEnd runs only once per start.
        if (duration <= 0L && counting) {
            counting = false
            onEnd.invoke()
        }
        postDelayed({ invalidate() }, 5)
    }

    fun start(duration: Long, onEnd: () -> Unit) {
        this.duration = duration
        this.onEnd = onEnd
        // The arc runs on milliseconds while duration holds whole seconds, which onDraw compares
        // with the rounded-up remainder.
        msCounter = duration * 1000
        step = 360f / msCounter
        counting = true
        timeStr = duration.toString()
        lastTime = SystemClock.elapsedRealtime()
        invalidate()
    }

    fun cancel() {
        onEnd = {}
        duration = 0L
        counting = false
    }
}
