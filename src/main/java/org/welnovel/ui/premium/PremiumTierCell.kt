/*
 * Builds one tier row of fixed views in its constructor. bind fills the texts from a PremiumTier,
 * and setChecked moves the radio mark separately, so selection can change without rebinding. The
 * months and monthly price stack at the start after the radio. The final price and the
 * struck-through full price stack at the end. The bottom divider follows the caller's flag.
 */
package org.welnovel.ui.premium

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * One purchase option of the premium offer: a radio mark, the months it buys and the price per
 * month, and on the right the price to pay with the full price struck through when discounted.
 */
class PremiumTierCell(context: Context) : FrameLayout(context) {

    private val radio = RadioButton(context).apply {
        // The radio takes no taps or focus, so touches reach the cell and the mark changes only
        // through setChecked.
        isClickable = false
        isFocusable = false
    }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        setTextColor(Theme.getColor(Theme.colorTitle))
    }

    private val monthPriceView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        setTextColor(Theme.getColor(Theme.colorSecondary))
    }

    private val priceView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        setTextColor(Theme.getColor(Theme.colorTitle))
    }

    private val fullPriceView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        setTextColor(Theme.getColor(Theme.colorSecondary))
        // Strike-through is set once here; the view shows it only when bind gives it text.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private val divider = View(context).apply {
        setBackgroundColor(Theme.getColor("divider_global"))
    }

    init {
        setPadding(AndroidUtilities.dp(12f), AndroidUtilities.dp(12f), AndroidUtilities.dp(16f), AndroidUtilities.dp(12f))
        addView(radio, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(monthPriceView)
        }, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL, 44f, 0f, 0f, 0f))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Aligns both prices to the end edge, whatever their widths.
            gravity = Gravity.END
            addView(priceView)
            addView(fullPriceView)
        }, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, 44f, 0f, 0f, 0f))
    }

    fun bind(tier: PremiumTier, showDivider: Boolean) {
        // Only exactly 1 month takes the singular string; 0 or 12 use the plural one.
        titleView.text = LocaleController.formatStringById(if (tier.months == 1) R.string.PremiumTimeMonth else R.string.PremiumTimeMonths, tier.months)
        // A monthly price of 0 or less leaves the line empty.
        monthPriceView.text = if (tier.priceMonth > 0) tier.priceMonth.toString() else ""
        priceView.text = tier.priceFinal.toString()
        // A full price of 120 against a final price of 90 shows 120 struck through; when the
        // prices are equal, nothing is shown.
        fullPriceView.text = if (tier.priceFull > tier.priceFinal) tier.priceFull.toString() else ""
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    fun setChecked(checked: Boolean, animated: Boolean) {
        radio.isChecked = checked
        if (!animated) {
            // Without animation, the radio jumps straight to its new state, as when a cell is
            // rebound.
            radio.jumpDrawablesToCurrentState()
        }
    }
}
