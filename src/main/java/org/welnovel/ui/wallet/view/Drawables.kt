/*
 * Builds the rounded GradientDrawable backgrounds for wallet views: an enabled/disabled selector
 * with fixed 10dp corners, a single-colour shape with one corner radius and an optional stroke,
 * and a single-colour shape with per-corner radii.
 */
package org.welnovel.ui.wallet.view

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorInt

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

/**
 * StateListDrawable uses the first state that matches, so an enabled view gets the first shape and
 * a disabled view, which only matches the negated state, gets the second; both radii are 10dp
 * converted to pixels.
 */
fun buyCoinEnableStateDrawable(
    enableColor: Int = Theme.getColor("key_buy_coin_checked_button_bg"),
    unableColor: Int = Theme.getColor(
        "key_buy_coin_unchecked_button_bg"
    )
): StateListDrawable {
    val selector = StateListDrawable()
    selector.addState(
        intArrayOf(android.R.attr.state_enabled),
        GradientDrawable().apply {
            setColor(enableColor)
            cornerRadius = AndroidUtilities.dp(10f).toFloat()
        }
    )
    selector.addState(
        intArrayOf(-android.R.attr.state_enabled),
        GradientDrawable().apply {
            setColor(unableColor)
            cornerRadius = AndroidUtilities.dp(10f).toFloat()
        }
    )
    return selector
}


/**
 * corner is passed straight to cornerRadius in pixels, not dp, so the default 10f is 10 px; with
 * the default strokeWidth of 0 no border is drawn.
 */
fun gradientDrawable(
    @ColorInt bgColor: Int,
    corner: Float = 10f,
    strokeWidth: Int = 0,
    @ColorInt strokeColor: Int = 0
) = GradientDrawable().apply {
    setColor(bgColor)
    cornerRadius = corner
    setStroke(strokeWidth, strokeColor)
}


/**
 * cornerRadii takes at least eight values, an x and y radius for each corner in the order
 * top-left, top-right, bottom-right, bottom-left.
 */
fun gradientDrawableRadii(floatArrayOf: FloatArray, @ColorInt color: Int) =
    GradientDrawable().apply {
        setColor(color)
        cornerRadii = floatArrayOf
    }
