/*
 * Builds one feature row of fixed views in its constructor. bind then fills those views from a
 * PremiumFeature, so a list can reuse the same cell for any feature. The icon sits at the start,
 * the title and hint stack beside it, and the limit text sits at the end. A thin divider is shown
 * at the bottom only when the caller asks for it.
 */
package org.welnovel.ui.premium

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * One row of the premium feature list: icon, title and hint, and on the right what the account
 * has now against what a member gets.
 */
class PremiumFeatureCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val iconView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        setTextColor(Theme.getColor(Theme.colorTitle))
    }

    private val hintView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTextColor(Theme.getColor(Theme.colorSecondary))
    }

    private val limitView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        setTextColor(Theme.getColor(Theme.colorSecondary))
    }

    private val divider = View(context).apply {
        setBackgroundColor(Theme.getColor("divider_global"))
    }

    init {
        setPadding(AndroidUtilities.dp(12f), AndroidUtilities.dp(10f), AndroidUtilities.dp(16f), AndroidUtilities.dp(10f))
        // A 32dp icon, which the text column's 44dp start margin clears.
        addView(iconView, LayoutHelper.createFrame(32, 32, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(hintView)
        }, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL, 44f, 0f, 64f, 0f))
        addView(limitView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // Half a dp high and starting at 44dp, so the line runs under the text, not under the
        // icon.
        addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, 44f, 0f, 0f, 0f))
    }

    fun bind(feature: PremiumFeature, showDivider: Boolean) {
        iconView.setImageResource(feature.icon)
        titleView.text = feature.title
        hintView.text = feature.hint
        // A count of "3" and a max of "10" show "3 / 10"; if either is null the text is emptied,
        // so a reused cell shows no old limit.
        limitView.text = if (feature.count != null && feature.max != null) feature.count + " / " + feature.max else ""
        // GONE, not INVISIBLE, although in a frame both leave the other views where they are.
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}
