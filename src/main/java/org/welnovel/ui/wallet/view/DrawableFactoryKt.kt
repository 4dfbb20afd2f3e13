/*
 * Builds rounded GradientDrawable backgrounds. Corner radii are given in dp and converted with
 * AndroidUtilities.dp. createButtonBackground combines two theme-colored shapes into a
 * StateListDrawable chosen by the view's enabled state.
 */
package org.welnovel.ui.wallet.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

fun createButtonBackground(
    enableColor: Int = Theme.getColor("key_buy_coin_checked_button_bg"),
    unableColor: Int = Theme.getColor("key_buy_coin_unchecked_button_bg")
): StateListDrawable {
    val drawable = StateListDrawable()
    GradientDrawable()
        .apply {
            setColor(enableColor)
            cornerRadius = AndroidUtilities.dp(4F).toFloat()
            drawable.addState(intArrayOf(android.R.attr.state_enabled), this)
        }
    GradientDrawable()
        .apply {
            setColor(unableColor)
            cornerRadius = AndroidUtilities.dp(4F).toFloat()
            // The negative attribute matches the state where enabled is absent, so this shape is
            // used for disabled views.
            drawable.addState(intArrayOf(-android.R.attr.state_enabled), this)
        }
    return drawable
}

fun createStrokedDrawable(
    bgColor: Int,
    corner: Float = 0F,
    strokeWidth: Int = 0,
    strokeColor: Int = Color.TRANSPARENT
): GradientDrawable {
    return GradientDrawable().apply {
        setColor(bgColor)
        cornerRadius = AndroidUtilities.dp(corner).toFloat()
        // strokeWidth is passed as given, in pixels, while corner is converted from dp.
        setStroke(strokeWidth, strokeColor)
    }
}
