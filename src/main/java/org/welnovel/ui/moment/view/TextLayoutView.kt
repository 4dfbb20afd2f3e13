/*
 * Draws a TextView's text through its own centred StaticLayout instead of TextView's usual
 * drawing. onSizeChanged rebuilds the paint and layout from the current text, size and colour at
 * the new width. onDraw only draws that layout, so text or style changes are shown only after the
 * next size change.
 */
package org.welnovel.ui.moment.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class TextLayoutView(context: Context?) : TextView(context) {

    var textPaint: TextPaint? = null
    var staticLayout : StaticLayout ?= null

    override fun onDraw(canvas: Canvas) {
        // Before the first size change staticLayout is null and nothing is drawn.
        staticLayout?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = this@TextLayoutView.textSize
            color = this@TextLayoutView.currentTextColor
        }
        // Line spacing multiplier is 1 with no extra spacing and no font padding.
        staticLayout = StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
    }
}
