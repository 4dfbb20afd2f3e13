/*
 * Draws a countdown as a shrinking ring with a centered seconds label, and calls a callback once
 * when the time runs out. startCountdown sets the remaining milliseconds and a
 * degrees-per-millisecond factor. Each onDraw subtracts the real time elapsed since the previous
 * frame, redraws, and posts another invalidate after 5 ms, so the view keeps redrawing itself.
 * onMeasure must run before drawing, because it sizes the stroke, the arc rectangle and the text
 * from the smaller side. When the whole-second value changes, the old and new labels cross-fade
 * over ten frames.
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

class CircleCountdownView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * Built on first access and reads arcColor at that moment; after that, the arcColor setter
     * keeps the paint in step.
     */
    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = arcColor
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

    /**
     * Lower bound for the ring's stroke on very small views.
     */
    private val minStrokeWidth = AndroidUtilities.dpF(1f)

    private val arcRect = RectF()
    private val textBounds = Rect()

    private var arcColor: Int = Color.WHITE
        set(value) {
            field = value
            arcPaint.color = field
        }

    private var textColor: Int = Color.WHITE
        set(value) {
            field = value
            textPaint.color = field
        }

    /**
     * Also used as the slide distance of the label transition, so old and new labels move by
     * exactly one text height.
     */
    private var textSize = 0f
        set(value) {
            field = value
            textPaint.textSize = field
        }
    /**
     * remainingSeconds is the label value. remainingMillis counts down by real elapsed time.
     * sweepFactor turns milliseconds into degrees of arc.
     */
    private var remainingSeconds = 0L
    private var remainingMillis = 0L
    private var sweepFactor = 0f

    private var onEnd: () -> Unit = {}

    private var lastFrameTime = 0L
    private var running = false
    private var textProgress = 1f
    private var currentText = ""
    private var previousText = ""

    /**
     * Stops the countdown and drops the callback. remainingMillis and currentText are kept, so the
     * last label is still drawn by the not-running branch.
     */
    fun reset(){
        onEnd={}
        remainingSeconds = 0
        running = false
    }
    /**
     * Example: seconds = 10 gives 10000 ms and a sweepFactor of 0.036, so the first frame draws a
     * full 360° ring.
     */
    fun startCountdown(seconds: Long, endAction: () -> Unit) {
        remainingSeconds = seconds
        onEnd = endAction
        remainingMillis = seconds * 1000L
        sweepFactor = 360f / remainingMillis
        running = true
        currentText = seconds.toString()
        // Sets the baseline so the first frame subtracts only the time since this call.
        lastFrameTime = SystemClock.elapsedRealtime()
        invalidate()
    }

    private fun drawCountdown(canvas: Canvas) {
        if (running) {
            val currentFrameTime = SystemClock.elapsedRealtime()
            // Clamped at zero so a late frame can't make the remaining time or the arc negative.
            remainingMillis = max(remainingMillis - (currentFrameTime - lastFrameTime), 0L)
            lastFrameTime = currentFrameTime
            // Starts at the top (-90°) and sweeps counterclockwise. Example: 5000 of 10000 ms left
            // gives -180°, a half ring.
            canvas.drawArc(arcRect, -90f, -sweepFactor * remainingMillis, false, arcPaint)
            // Rounded up, not truncated, so 9600 ms shows 10 and the label changes at each whole
            // second. It reaches 0 only when no time is left, which ends the countdown below once
            // the arc is empty.
            val nextSecond = ceil(remainingMillis / 1000f).toLong()
            // A new whole second starts the transition, with the outgoing value kept as
            // previousText.
            if (nextSecond != remainingSeconds) {
                textProgress = 0f
                previousText = remainingSeconds.toString()
                remainingSeconds = nextSecond
                currentText = remainingSeconds.toString()
            }
            // The step is per frame, not per unit of time, so the transition lasts ten drawn
            // frames whatever the frame rate.
            if (textProgress < 1f) {
                textProgress += 0.1f
                if (textProgress > 1f) {
                    textProgress = 1f
                }
            }
        }

        // When no transition is in progress, or the countdown has stopped, a single fully opaque
        // label is drawn.
        if (textProgress >= 1f || !running) {
            textPaint.getTextBounds(currentText, 0, currentText.length, textBounds)
            textPaint.alpha = 255
            // The baseline puts the glyph box's vertical center at half the height.
            canvas.drawText(
                currentText,
                0,
                currentText.length,
                (measuredWidth - textBounds.right) / 2f,
                (measuredHeight - textBounds.bottom - textBounds.top) / 2f,
                textPaint
            )
        } else {
            // The previous value slides down and fades out while the new one slides in from above
            canvas.save()
            // As textProgress goes from 0 to 1, the old label moves from its rest position down by
            // one textSize and fades.
            canvas.translate(0f, textSize * textProgress)
            textPaint.alpha = (255f * (1f - textProgress)).toInt()
            textPaint.getTextBounds(previousText, 0, previousText.length, textBounds)
            canvas.drawText(
                previousText,
                0,
                previousText.length,
                (measuredWidth - textBounds.right) / 2f,
                (measuredHeight - textBounds.bottom - textBounds.top) / 2f,
                textPaint
            )
            canvas.restore()
            canvas.save()
            // The new label starts one textSize above and reaches its rest position when
            // textProgress is 1.
            canvas.translate(0f, textSize * (textProgress - 1))
            textPaint.alpha = (255f * textProgress).toInt()
            textPaint.getTextBounds(currentText, 0, currentText.length, textBounds)
            canvas.drawText(
                currentText,
                0,
                currentText.length,
                (measuredWidth - textBounds.right) / 2f,
                (measuredHeight - textBounds.bottom - textBounds.top) / 2f,
                textPaint
            )
            canvas.restore()
        }
        // running is cleared before onEnd, so the callback fires only once. It also means a
        // callback that calls startCountdown again is not undone by this block.
        if (remainingSeconds <= 0 && running) {
            running = false
            onEnd()
        }
        // Posted on every draw, whether or not a countdown is running, and this is what keeps the
        // animation moving.
        postDelayed({ invalidate() }, 5)
    }

    override fun onDraw(canvas: Canvas) {
        drawCountdown(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: on a 200×200 px view, the stroke is 20 px and the text size is 110 px.
        val small = min(measuredWidth, measuredHeight).toFloat()
        arcPaint.strokeWidth = max(small * 0.1f, minStrokeWidth)
        val halfStroke = arcPaint.strokeWidth / 2
        // Inset by half the stroke so the whole ring stays inside the padded area.
        arcRect.set(paddingStart + halfStroke, paddingTop + halfStroke, measuredWidth - halfStroke - paddingEnd, measuredHeight - halfStroke - paddingBottom)
        textSize = small * 0.55f
    }
}
