/*
 * Builds a full-width, 96dp-tall horizontal row with a 12dp gray label on the left and a
 * right-aligned 12dp gray counter text on the right, both held to the bottom edge by 16dp side
 * padding and 10dp bottom padding. Only the label text can be set from outside, through setLabel.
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

class AdminTitleSettingCell @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(context, attrs, defStyle) {
    private val tvLabel = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }
    private val tvInputCounter = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    var maxCount = 0

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.BOTTOM
        setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(16f), AndroidUtilities.dp(10f))
        // A width of 0 with weight 1 makes the label take all the space the wrap-content counter
        // leaves, which keeps the counter pinned to the end edge.
        addView(tvLabel, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f))
        addView(tvInputCounter, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT))

        // Gives the cell a default full-width, 96dp-tall size; a parent that adds the cell with
        // its own layout params replaces these.
        layoutParams = ViewGroup.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(96f))
    }

    fun setLabel(label: String) {
        tvLabel.text = label
    }
}
