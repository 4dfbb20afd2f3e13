/*
 * A row inflated from a layout resource: a fixed "group label" caption on the left, a label chip
 * on the right and an optional arrow. Theme colours and the chip's rounded background are applied
 * once in init. setData then switches the label between an accented chip and plain hint-coloured
 * "none" text. Every method looks up its child views by id on each call instead of caching them.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class GroupInfoLabelCell(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.group_info_label_cell_layout, this)
        findViewById<View>(R.id.divider).setBackgroundColor(Theme.getColor("key_global_divider"))
        findViewById<TextView>(R.id.leftTextView).setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        findViewById<TextView>(R.id.labelTextView).setTextColor(ContextCompat.getColor(context,R.color.color007ee5))

        // This rounded background is in place before setData is first called.
        val drawable = GradientDrawable().apply {
            cornerRadius = dp(2f).toFloat()
            setColor(Theme.getColor("key_group_info_label_bg"))
        }
        findViewById<TextView>(R.id.labelTextView).background=drawable
        findViewById<TextView>(R.id.leftTextView).text = LocaleController.getString("groupLabel", R.string.groupLabel)
    }

    fun setData(label: String?, showArrow: Boolean) {
        // Null and empty labels take the same path. The padding and background are removed so
        // "none" reads as plain text, not as a chip.
        if (label.isNullOrEmpty()) {
            findViewById<TextView>(R.id.labelTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.labelTextView).text = LocaleController.getString("groupNone", R.string.groupNone)
            findViewById<TextView>(R.id.labelTextView).setPadding(0, 0, 0, 0)
            findViewById<TextView>(R.id.labelTextView).background = null
            findViewById<TextView>(R.id.labelTextView).setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"))
        } else {
            findViewById<TextView>(R.id.labelTextView).setTextColor(ContextCompat.getColor(context,R.color.color007ee5))
            // These values are raw pixels, not dp, so the chip's side padding does not scale with
            // screen density.
            findViewById<TextView>(R.id.labelTextView).setPadding(7, 0, 7, 0)
            // A new background is built here because the empty branch sets it to null. Without
            // this, a label that came after a "none" would have no chip.
            GradientDrawable().apply {
                cornerRadius = dp(2f).toFloat()
                setColor(Theme.getColor("key_group_info_label_bg"))
            }.also {
                findViewById<TextView>(R.id.labelTextView).background = it
            }
            findViewById<TextView>(R.id.labelTextView).text = label
            findViewById<TextView>(R.id.labelTextView).visibility = View.VISIBLE
        }
        // GONE removes the arrow from layout, so it takes no space when hidden.
        findViewById<ImageView>(R.id.arrowImageView).visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    /**
     * The size is read as dip, matching setLabelTextviewSize below.
     */
    fun setLeftTextviewSize(dpSize:Int){
        findViewById<TextView>(R.id.leftTextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dpSize.toFloat())
    }

    fun setLabelTextviewSize(sizeDp:Int){
        findViewById<TextView>(R.id.labelTextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sizeDp.toFloat())

    }
}
