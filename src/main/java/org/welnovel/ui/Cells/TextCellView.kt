/*
 * A white text cell whose title switches between black default text and blue highlighted text.
 * Click handling is attached to the whole cell.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.ui.components.LayoutHelper

class TextCellView(context: Context) : RelativeLayout(context) {

    private var titleView = TextView(context)

    init {
        setBackgroundColor(Color.WHITE)
        // The title fills the width and is centered vertically in the cell.
        addView(titleView, LayoutHelper.createRelative(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, CENTER_VERTICAL))
    }

    fun setClickListener(clickListener: View.OnClickListener) {
        setOnClickListener(clickListener)
    }

    fun setDefaultValue(value: String) {
        useDefaultColor()
        setValueText(value)
    }

    fun useDefaultColor() {
        titleView.setTextColor(Color.BLACK)
    }

    fun setHighlightedValue(value: String) {
        useHighlightColor()
        setValueText(value)
    }

    fun useHighlightColor() {
        titleView.setTextColor(Color.BLUE)
    }

    fun setValueText(value: String) {
        titleView.setText(value)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to exactly 80 raw pixels, not scaled for density, whatever the parent
        // allows. Width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY))
    }
}
