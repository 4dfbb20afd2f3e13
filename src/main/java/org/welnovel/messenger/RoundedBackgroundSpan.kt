/*
 * Text span that draws its characters over a fixed-color rounded rectangle spanning the line from
 * top to bottom.
 */
package org.welnovel.messenger

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(val radius:Float, val color:Int) : ReplacementSpan() {
        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
                val oldPaintColor = paint.color
                // The shared paint is recolored only for the background and restored before the
                // text is drawn, so the text keeps its own color.
                paint.color = color

                val actualX = x
                val actualY = top
                val aw = paint.measureText(text, start, end)
                canvas.drawRoundRect(RectF(actualX, actualY.toFloat(), actualX+aw, bottom.toFloat()), radius, radius, paint)
                paint.color = oldPaintColor
                if (text != null) {
                        canvas.drawText(text, start, end, x, y.toFloat(), paint)
                }
        }
        /**
         * Leaves fm untouched, so line height does not change; the width is the measured text
         * width truncated to Int.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
                return paint.measureText(text, start, end).toInt()
        }
}
