/*
 * Lays out one horizontal settings row: a single-line label on the left, a value in the middle
 * that fills the remaining width and is right-aligned and ellipsized at its end, and a 12dp arrow
 * icon on the right. Callers chain the setters, which each return the cell. showArrow adjusts the
 * value's end margin along with the arrow's visibility, and getTextView exposes the value view for
 * changes the setters do not cover.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

class EditSelfItemCell(context: Context) : LinearLayout(context) {
    private val tvLabel = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        isSingleLine = true
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_global_general_text_color"))
    }
    private val tvValue = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_personalinfo_hint_color"))
    }
    private val ivArrow = ImageView(context).apply {
        setImageResource(R.drawable.icon_arrow_right)
    }

    init {
        orientation = LinearLayout.HORIZONTAL
        addView(tvLabel, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 16, 0, 0, 0))
        // A width of 0 with weight 1 lets the value stretch between the label and the arrow. Long
        // text is truncated with an ellipsis instead of pushing the arrow out.
        addView(tvValue, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL or Gravity.RIGHT, 16f, 0f, 16f, 0f))
        addView(ivArrow, LayoutHelper.createLinear(12, 12, Gravity.CENTER_VERTICAL, 0, 0, 16, 0))
    }

    fun setLabel(label: CharSequence?): EditSelfItemCell {
        tvLabel.text = label
        // A null or empty label removes the label from layout, so the value can use that space.
        tvLabel.visibility = if (label.isNullOrEmpty()) View.GONE else {
            View.VISIBLE
        }
        return this
    }

    fun setText(text: CharSequence?): EditSelfItemCell {
        tvValue.text = text
        return this
    }

    /**
     * Returns the value view itself, so changes a caller makes to it take effect in this row.
     */
    fun getTextView() = tvValue

    /**
     * When shown, the value's end margin becomes 36dp before the arrow, which keeps its own 16dp
     * end margin. When hidden, the margin returns to the 16dp set in init. Reassigning
     * layoutParams is what makes the new margin take effect.
     */
    fun showArrow(show: Boolean): EditSelfItemCell {
        if (show) {
            ivArrow.visibility = View.VISIBLE
            val params = tvValue.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = AndroidUtilities.dp(36f)
            tvValue.layoutParams = params
        } else {
            ivArrow.visibility = View.GONE
            val params = tvValue.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = AndroidUtilities.dp(16f)
            tvValue.layoutParams = params
        }
        return this
    }

    /**
     * Only the value area responds to taps; the label and the arrow do not.
     */
    fun onTextClick(action: (() -> Unit)): EditSelfItemCell {
        tvValue.setOnClickListener {
            action()
        }
        return this
    }
}
