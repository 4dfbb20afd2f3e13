/*
 * Draws a grey caption row with a title on the left and a value on the right, both aligned to the
 * bottom of a full-width row 96dp tall. Only the title can be set from outside. position is a
 * plain field that nothing here reads.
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

class KeyValueRowView
@JvmOverloads
constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val valueView: TextView

    var position = 0

    init {
        titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        valueView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        setPadding(AndroidUtilities.dp(16F), 0, AndroidUtilities.dp(16F), AndroidUtilities.dp(10F))
        // Zero width with weight 1 gives the title all the space the wrap-content value leaves.
        addView(titleView, LayoutHelper.createLinear(0, LayoutParams.WRAP_CONTENT, 1F))
        addView(valueView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A parent that adds the row with its own params replaces this 96dp height. With bottom
        // gravity and 10dp bottom padding, the texts sit 10dp above the bottom edge.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(96F))
    }

    fun setTitle(label: String) {
        titleView.text = label
    }

}
