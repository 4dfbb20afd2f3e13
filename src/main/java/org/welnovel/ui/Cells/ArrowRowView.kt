/*
 * Builds a one-line row with a label on the left, a value that fills the remaining width and is
 * cut with an ellipsis at its end, and a small right arrow. Each setter returns the row itself so
 * calls can be chained. updateArrow chooses whether the arrow shows, stays hidden but keeps its
 * space, or is removed.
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

class ArrowRowView(context: Context) : LinearLayout(context) {

    private val labelView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        setSingleLine()
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_global_general_text_color"))
    }

    /**
     * Public so callers can style the value text directly; with zero width and weight 1 it takes
     * whatever space the label and arrow leave.
     */
    val valueView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_personalinfo_hint_color"))
    }

    private val arrowView = ImageView(context).apply {
        setImageResource(R.drawable.icon_arrow_right)
    }

    init {
        orientation = HORIZONTAL
        addView(labelView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 16, 16, 0, 0, 0))
        addView(valueView, LayoutHelper.createLinear(0, LayoutParams.WRAP_CONTENT, 1F, Gravity.CENTER_VERTICAL or Gravity.RIGHT, 16F, 0F, 16F, 0F))
        addView(arrowView, LayoutHelper.createLinear(12, 12, 16, 0, 0, 16, 0))
    }

    /**
     * Only the value text gets this listener; the label and arrow stay unclickable here.
     */
    fun setValueClickAction(action: () -> Unit): ArrowRowView {
        valueView.setOnClickListener {
            action()
        }
        return this
    }

    fun setLabel(label: CharSequence?): ArrowRowView {
        labelView.text = label
        // Null and empty both hide the label with GONE, so the value widens into its space.
        labelView.visibility = if (label == null || label.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setValue(text: CharSequence?): ArrowRowView {
        valueView.text = text
        return this
    }

    @JvmOverloads
    fun updateArrow(show: Boolean, placeHolder: Boolean = false): ArrowRowView {
        if (show) {
            arrowView.visibility = View.VISIBLE
            (valueView.layoutParams as LinearLayout.LayoutParams).rightMargin = AndroidUtilities.dp(16F)
            // Reassigning the same params object makes the view lay out again with the changed
            // margin; editing the field alone does not.
            valueView.layoutParams = valueView.layoutParams
        } else {
            if (placeHolder) {
                arrowView.visibility = View.INVISIBLE
                (valueView.layoutParams as LinearLayout.LayoutParams).rightMargin = AndroidUtilities.dp(16F)
                valueView.layoutParams = valueView.layoutParams
            } else {
                arrowView.visibility = View.GONE
                (valueView.layoutParams as LinearLayout.LayoutParams).rightMargin = AndroidUtilities.dp(16F)
                valueView.layoutParams = valueView.layoutParams
            }
        }
        return this
    }

}
