/*
 * Draws the view's text centred across its width through a StaticLayout rebuilt on every size
 * change, in place of TextView's own drawing; the layout uses the text, text size and colour
 * current at that moment.
 */
package org.welnovel.ui.moment.view

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView

class CenterTextView(context: Context) : TextView(context) {

    var textPaint: TextPaint? = null

    var staticLayout: StaticLayout? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        textPaint?.textSize = textSize
        textPaint?.color = currentTextColor

        staticLayout = StaticLayout(
            text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1F, 0F ,false)
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first size change there is no layout, so nothing is drawn.
        if (staticLayout != null){
            staticLayout!!.draw(canvas)
        }
    }
}
