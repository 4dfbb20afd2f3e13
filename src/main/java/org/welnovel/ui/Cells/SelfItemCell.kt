/*
 * Draws a fixed-height settings-style row: an icon, a start label, a grey value text, an end
 * arrow, an optional dot and a bottom divider. Each setter changes one child and returns the cell
 * for chaining. reset puts the children back to their defaults, so a recycled row can be bound
 * again from a clean state.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.DotCounterView

class SelfItemCell(context: Context) : FrameLayout(context) {
  private val ivIcon = ImageView(context).apply {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
  }
  private val tvLeft = TextView(context).apply {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
    setTextColor(Theme.getColor("key_global_general_text_color"))
    setSingleLine()
  }
  private val tvRight = TextView(context).apply {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    // A fixed grey rather than a theme colour, so it stays the same across themes.
    setTextColor(0xFFBBBBBB.toInt())
    setSingleLine()
  }
  private val ivArrow = ImageView(context).apply {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setImageResource(R.drawable.icon_arrow_right)
  }

  private val dotView = DotCounterView(context).apply {
    visibility = View.GONE
  }

  private val divider = View(context).apply {
    setBackgroundColor(Theme.getColor("divider_global"))
  }


  init {
    // The 18dp start padding shifts every child, so the margins below count from it: the 40dp icon
    // ends at 40dp and the label starts at 54dp, leaving a 14dp gap.
    setPadding(AndroidUtilities.dp(18f), 0, 0, 0)
    addView(ivIcon, LayoutHelper.createFrame(40, 40, Gravity.START or Gravity.CENTER_VERTICAL))
    addView(
      tvLeft, LayoutHelper.createFrame(
      WRAP_CONTENT, WRAP_CONTENT.toFloat(), Gravity.START or Gravity.CENTER_VERTICAL,
      54f, 0f, 20f, 0f
    )
    )
    // The 36dp end margin keeps the value text clear of the 16dp arrow that sits 16dp from the
    // end.
    addView(
      tvRight, LayoutHelper.createFrame(
      WRAP_CONTENT, WRAP_CONTENT.toFloat(), Gravity.END or Gravity.CENTER_VERTICAL,
      56f, 0f, 36f, 0f
    )
    )
    addView(
      ivArrow, LayoutHelper.createFrame(
      16f, 16f, Gravity.END or Gravity.CENTER_VERTICAL,
      0f, 0f, 16f, 0f
    )
    )
    // The 4dp dot sits 20dp below the top and shares the arrow's 16dp end margin.
    addView(
      dotView, LayoutHelper.createFrame(
      4, 4f, Gravity.END,
      0f, 20f, 16f, 0f
    )
    )
    // The divider starts 56dp past the padding, so it does not run under the icon.
    addView(
      divider, LayoutHelper.createFrame(
      MATCH_PARENT, 0.5f, Gravity.BOTTOM,
      56f, 0f, 0f, 0f
    )
    )
  }


  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Width comes from the normal measure pass, but the height is always 64dp, whatever the
    // parent's spec or the content asks for.
    setMeasuredDimension(measuredWidth, AndroidUtilities.dp(64f))
  }


  fun setLable(text: CharSequence): SelfItemCell {
    tvLeft.text = text
    return this
  }

  fun setText(text: CharSequence): SelfItemCell {
    tvRight.text = text
    return this
  }


  fun setIcon(@DrawableRes resId: Int): SelfItemCell {
    ivIcon.setImageResource(resId)
    return this
  }

  fun setIcon(drawable: Drawable): SelfItemCell {
    ivIcon.setImageDrawable(drawable)
    return this
  }

  /**
   * The dot starts hidden and reset hides it again, so only rows that call this with true show it.
   */
  fun showDot(show: Boolean): SelfItemCell {
    dotView.visibility = if (show) View.VISIBLE else View.GONE
    return this
  }

  /**
   * Restores the defaults (no dot, arrow and divider shown) so a reused row does not keep the previous row's
   * state.
   */
  fun reset(): SelfItemCell {
    ivIcon.setImageDrawable(null)
    tvLeft.text = ""
    tvRight.text = ""
    dotView.visibility = View.GONE
    ivArrow.visibility = View.VISIBLE
    divider.visibility = View.VISIBLE
    return this
  }

  fun setShowDivider(show: Boolean): SelfItemCell {
    divider.visibility = if (show) View.VISIBLE else View.GONE
    return this
  }

  fun showArrow(show: Boolean): SelfItemCell {
    ivArrow.visibility = if (show) View.VISIBLE else View.GONE
    return this
  }
}
