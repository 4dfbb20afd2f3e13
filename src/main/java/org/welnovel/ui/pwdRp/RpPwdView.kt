/*
 * Shows up to eight password digits as small outlined boxes in a horizontal row, each box a
 * TextView that stays hidden until setDigits gives it a character.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

class RpPwdView(context: Context, attr: AttributeSet? = null) : LinearLayout(context, attr) {
    private val digitViews: Array<TextView?> = arrayOfNulls(8)

    init {
        orientation = HORIZONTAL
        // One GradientDrawable serves as every box's background, so a change to its stroke or
        // radius shows on all eight.
        val drawable = GradientDrawable()
        drawable.cornerRadius = AndroidUtilities.dpf(4f).toFloat()
        drawable.setStroke(AndroidUtilities.dp(1.5f), Theme.getColor(Theme.key_rpPwdDigit))

        for (i in digitViews.indices) {
            digitViews[i]  = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(Theme.getColor(Theme.key_rpPwdDigit))
                gravity = Gravity.CENTER
                background = drawable
                visibility = GONE
            }
            // Each 24x24 box has a 2 dp left margin and is centered vertically in the row.
            addView(digitViews[i], LayoutHelper.createLinear(24, 24, Gravity.CENTER_VERTICAL, 2,0,0,0))
        }
    }

    fun setDigits(value: String){
        var data = value
        // Input longer than the box count is cut to the first eight characters; for example,
        // "1234567890" shows "12345678".
        if (value.length > digitViews.size){
            data = value.substring(0, digitViews.size)
        }
        // This shows boxes 0 to length-1 and hides every box past the input. An empty string
        // hides them all.
        digitViews.forEachIndexed { index, textView ->
            if (index <= data.length -1) {
                textView?.apply {
                    visibility = VISIBLE
                    // Each box holds one character, so "42" puts "4" in box 0 and "2" in box 1.
                    text = data[index].toString()
                }
            } else {
                textView?.visibility = GONE
            }
        }
    }
}
