/*
 * A horizontal row with a label at the start and a value text at the end, both in 12 dp grey text.
 * The texts sit at the bottom of a row that is 96 dp tall.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

class LabelValueRow @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mode = 0

    private val labelView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    private val valueView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    init {
        orientation = HORIZONTAL
        // Bottom gravity and the 10 dp bottom padding keep the texts near the lower edge of the
        // tall row.
        gravity = Gravity.BOTTOM
        setPadding(
                AndroidUtilities.dp(16f),
                0,
                AndroidUtilities.dp(16f),
                AndroidUtilities.dp(10f)
        )

        // Zero width with weight 1 lets the label take all the space that the wrap-content value
        // does not use.
        addView(labelView, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Default params for when the row is added without its own params. Params passed to
        // addView replace these.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtilities.dp(96f)
        )
    }

    fun setLabel(label: String) {
        labelView.setText(label)
    }
}
