/*
 * Maps every candle into a vertical band that starts two text heights below the top and ends one
 * text height above the bottom; the highest high is the band's top and the lowest low is its
 * bottom, both after the optional division by the rate. The width is split into equal slots in
 * list order, and onTouchEvent maps a finger back to a slot with the same division. setData and
 * cleanDetail clear detailIndex, onTouchEvent sets it, and onDraw draws the crosshair and price
 * line only while it points at an entry.
 */
package org.welnovel.ui.wallet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import org.welnovel.messenger.AndroidUtilities

/**
 * Candlestick chart of a coin's price, one candle per Entry (time in seconds), rising and falling
 * candles in their own colours. With needExchange the prices are shown divided by
 * exchangeRate (the wallet's cny_rate, US dollars per yuan), as the screen's own prices are. A
 * touch shows the time and prices of the candle under the finger until cleanDetail.
 */
class KLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * rise alone picks the colour. It is not worked out from open and close, so the caller decides
     * which candles count as rising.
     */
    class Entry(val time: Long, val high: Float, val low: Float, val open: Float, val close: Float, val rise: Boolean)

    var upwardColor = Color.GREEN
    var downColor = Color.RED
    var needExchange = false
    /**
     * With the default of one, price() leaves values unchanged even if needExchange is set before
     * a rate arrives. The rate is turned into a Float on each call, and a zero rate makes every
     * divided price infinite.
     */
    var exchangeRate: BigDecimal = BigDecimal.ONE
    /**
     * When null, the detail line prints the raw seconds value instead of a formatted date.
     */
    var dateFormator: SimpleDateFormat? = null

    /**
     * Holds the list handed to setData as it is; no copy is made.
     */
    private var entries: List<Entry> = ArrayList()
    /**
     * -1 means no candle is picked. Any other value is an index that onDraw checks against entries
     * before using it.
     */
    private var detailIndex = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        // The text size also sets the chart margins: two text heights above the candles and one
        // below them.
        textSize = AndroidUtilities.dp(10f).toFloat()
    }

    /**
     * The old detail index is cleared because it could point past the end of the new list or at a
     * different candle.
     */
    fun setData(data: ArrayList<Entry>) {
        entries = data
        detailIndex = -1
        invalidate()
    }

    fun cleanDetail() {
        detailIndex = -1
        invalidate()
    }

    /**
     * Every touch event, from down through each move to up, moves the detail to the candle under
     * the finger. Returning true keeps the rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (entries.isEmpty() || width == 0) {
            return false
        }
        // Example: width 300 and 10 entries gives 95 / 300 * 10 = 3.17, which becomes index 3. A
        // finger dragged past either edge is clamped to index 0 or 9.
        detailIndex = (event.x / width * entries.size).toInt().coerceIn(0, entries.size - 1)
        invalidate()
        return true
    }

    /**
     * Used for every price that is drawn, including the max and min labels, so the axis and the
     * candles share one unit.
     */
    private fun price(value: Float): Float = if (needExchange) value / exchangeRate.toFloat() else value

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (entries.isEmpty()) {
            return
        }
        // The extremes are found on raw values and converted afterwards. Dividing by a positive
        // rate keeps their order.
        val max = price(entries.maxOf { it.high })
        val min = price(entries.minOf { it.low })
        val top = textPaint.textSize * 2
        val bottom = height - textPaint.textSize
        // A flat series, where max equals min, gets scale 0, so every candle collapses onto the
        // top of the band instead of dividing by zero.
        val scale = if (max > min) (bottom - top) / (max - min) else 0f
        // Example: width 300 and 10 entries gives step 30. Candle 3 is centred at 105, and its
        // body runs from 94.5 to 115.5 after the 15 percent inset on each side.
        val step = width.toFloat() / entries.size
        for (i in entries.indices) {
            val entry = entries[i]
            paint.color = if (entry.rise) upwardColor else downColor
            val center = step * i + step / 2
            // The wick runs from high to low. Y grows downward, so a higher price gets the smaller
            // y.
            canvas.drawLine(center, top + (max - price(entry.high)) * scale, center, top + (max - price(entry.low)) * scale, paint)
            // The body top is the larger of open and close, so falling and rising candles use the
            // same drawing code.
            val bodyTop = top + (max - price(Math.max(entry.open, entry.close))) * scale
            val bodyBottom = top + (max - price(Math.min(entry.open, entry.close))) * scale
            // A candle whose open equals its close would have zero height; the max keeps its body
            // at least one pixel tall.
            canvas.drawRect(step * i + step * 0.15f, bodyTop, step * (i + 1) - step * 0.15f, Math.max(bodyBottom, bodyTop + 1), paint)
        }
        // The max label sits with its baseline on the band top. The min label sits with its
        // baseline on the view's bottom edge, inside the bottom margin.
        canvas.drawText(max.toString(), 0f, top, textPaint)
        canvas.drawText(min.toString(), 0f, height.toFloat(), textPaint)
        // Fails for the -1 that setData and cleanDetail leave, so no detail is drawn until a
        // touch.
        if (detailIndex in entries.indices) {
            val entry = entries[detailIndex]
            val center = step * detailIndex + step / 2
            // Drawn with the gray text paint so the crosshair does not take a candle colour.
            canvas.drawLine(center, top, center, bottom, textPaint)
            // Entry times are seconds, and Date takes milliseconds, hence the factor of 1000.
            val time = dateFormator?.format(Date(entry.time * 1000)) ?: entry.time.toString()
            // Drawn on the first text line, in the top margin above the candles, with every price
            // after the same conversion.
            canvas.drawText("$time  O ${price(entry.open)}  H ${price(entry.high)}  L ${price(entry.low)}  C ${price(entry.close)}", 0f, textPaint.textSize, textPaint)
        }
    }
}
