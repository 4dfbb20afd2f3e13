/*
 * Draws a wide action button whose colors come from a custom style attribute and whose size and
 * side margins are forced during measurement. The constructor reads the style index once, picks a
 * background and text color from it, then sets the font, text size and padding from dimension
 * resources. Each measure pass writes the px32 dimension as left and right margins into
 * LinearLayout, FrameLayout or RelativeLayout params and measures at the px124 height. With any
 * other parent it falls back to a fixed 350 dp width.
 */
package org.welnovel.ui.ptcells

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R

class WalletButton(context: Context, attrs: AttributeSet) : Button(context, attrs) {

    var style = 0
    var marginApplied = false

    init {
        // The attribute set is read through the WalletButtonCell styleable; index 0 is its first
        // attribute, and a missing value leaves style at 0, the green and white look.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WalletButtonCell)
        try {
            style = a.getInteger(0, 0)
        } finally {
            // recycle sits in finally so the TypedArray is released even if reading the attribute
            // throws.
            a.recycle()
        }
        typeface = AndroidUtilities.getTypeface("fonts/PingFangMedium.ttf")
        when (style) {
            0 -> {
                setBackgroundColor(AndroidUtilities.getColor(R.color.BaseColorGreenTheme))
                setTextColor(Color.WHITE)
            }
            1 -> {
                setBackgroundColor(AndroidUtilities.getColor(R.color.colorPrimaryDark))
                setTextColor(AndroidUtilities.getColor(R.color.CommonColorHint))
            }
            else -> {

            }
        }
        // getDimension returns pixels; dividing by density turns the value back into a
        // density-independent number, which is then applied as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, context.resources.getDimension(R.dimen.px30) / AndroidUtilities.density)
        setPadding(
            resources.getDimension(R.dimen.px14).toInt(),
            resources.getDimension(R.dimen.px8).toInt(),
            resources.getDimension(R.dimen.px14).toInt(),
            resources.getDimension(R.dimen.px20).toInt()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams is LinearLayout.LayoutParams) {
            val lp = layoutParams as LinearLayout.LayoutParams
            // The margins are written straight into the current params object during measurement,
            // so no requestLayout call is made for them.
            lp.leftMargin = resources.getDimension(R.dimen.px32).toInt()
            lp.rightMargin = resources.getDimension(R.dimen.px32).toInt()
            marginApplied = true
        } else if (layoutParams is FrameLayout.LayoutParams) {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.leftMargin = resources.getDimension(R.dimen.px32).toInt()
            lp.rightMargin = resources.getDimension(R.dimen.px32).toInt()
            marginApplied = true
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            val lp = layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin = resources.getDimension(R.dimen.px32).toInt()
            lp.rightMargin = resources.getDimension(R.dimen.px32).toInt()
            marginApplied = true
        }
        if (marginApplied) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    widthMeasureSpec,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    resources.getDimension(R.dimen.px124).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            // Parents outside the three handled layout types get no margins, and the button is
            // measured at 350 dp wide by the px124 height, both EXACTLY.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    AndroidUtilities.dp(350f),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    resources.getDimension(R.dimen.px124).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
    }

}
