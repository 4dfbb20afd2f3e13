/*
 * Displays one row with a name at the start, a code at the end and an optional bottom divider.
 * setText and showDivider return the cell, so calls can be chained when a reused row is bound.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

class SelectCountryCell(context: Context) : FrameLayout(context) {

  private val tvName = TextView(context).apply {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    setSingleLine(true)
    setTextColor(Theme.getColor("key_global_general_text_color"))
  }

  private val tvCode = TextView(context).apply {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    setSingleLine(true)
    setTextColor(Theme.getColor("key_global_general_text_color"))
  }

  private val divider = View(context)

  init {
    divider.setBackgroundColor(Theme.getColor(Theme.key_daydddddd_night414141))
    // Both labels wrap their content (-2f) and are centred vertically with 16dp side margins,
    // while the 0.5dp divider is inset 16dp from the start only.
    addView(tvName, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, -2f, Gravity.START or Gravity.CENTER_VERTICAL, 16f, 0f, 16f, 0f))
    addView(tvCode, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, -2f, Gravity.END or Gravity.CENTER_VERTICAL, 16f, 0f, 16f, 0f))
    addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, 16f, 0f, 0f, 0f))
  }


  fun setText(name: String?, code: String?): SelectCountryCell {
    tvName.text = name
    tvCode.text = code
    return this
  }

  fun showDivider(show: Boolean): SelectCountryCell {
    // GONE takes the divider out of layout; in a FrameLayout this leaves the labels where they
    // are.
    divider.visibility = if (show) View.VISIBLE else View.GONE
    return this
  }
}
