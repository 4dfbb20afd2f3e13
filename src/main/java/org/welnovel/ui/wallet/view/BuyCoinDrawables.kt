/*
 * Creates the rounded backgrounds for the buy-coin screen: an enabled/disabled button
 * StateListDrawable, a single-color shape with an optional stroke, and a shape with per-corner
 * radii. Each call returns a new, separately mutable drawable.
 */
package org.welnovel.ui.wallet.view

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

object BuyCoinDrawables {
    /**
     * The enabled state is added first, so enabled views match it and any other view falls through
     * to the negated state.
     */
    @JvmStatic
    fun createButtonBackground(
        enableColor: Int = Theme.getColor("key_buy_coin_checked_button_bg"),
        unableColor: Int = Theme.getColor("key_buy_coin_unchecked_button_bg")
    ): StateListDrawable = StateListDrawable().apply {
        // 启用状态
        addState(
            intArrayOf(android.R.attr.state_enabled),
            GradientDrawable().apply {
                setColor(enableColor)
                cornerRadius = AndroidUtilities.dp(10f).toFloat()
            }
        )

        // 禁用状态
        addState(
            intArrayOf(-android.R.attr.state_enabled),
            GradientDrawable().apply {
                setColor(unableColor)
                cornerRadius = AndroidUtilities.dp(10f).toFloat()
            }
        )
    }

    /**
     * corner is used as pixels with no dp conversion, so the default 10f means 10 px; with width 0
     * and color 0, no border shows.
     */
    @JvmStatic
    fun createRoundedDrawable(
        bgColor: Int,
        corner: Float = 10f,
        strokeWidth: Int = 0,
        strokeColor: Int = 0,
    ): GradientDrawable {
        return GradientDrawable().apply {
            setColor(bgColor)
            cornerRadius = corner
            setStroke(strokeWidth, strokeColor)
        }
    }

    /**
     * GradientDrawable expects eight values here, an x/y radius pair per corner.
     */
    @JvmStatic
    fun createCornerDrawable(floatArrayOf: FloatArray, color: Int) : GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf
        }
    }
}
