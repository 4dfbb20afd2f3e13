/*
 * Builds one reusable list row, inflated from a layout, that holds a left icon, a left label, a
 * right text, a right icon, an arrow and a divider. Each forGroupInfo… method turns the same child
 * views into one kind of row. It first calls clearView, then sets visibility, margins, padding,
 * text size and colour, and ends with requestLayout. Any property a method leaves alone keeps the
 * value from the cell's previous setup. Examples are padding in the more-members row, label height
 * in the add-member row, and the divider in the add-member row.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class ImageTextLabelCell(context: Context): FrameLayout(context) {

    init {
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // findViewById lookups below search them.
        inflate(context, R.layout.image_text_label_layout, this)

        // The divider colour is set only here, because no setup method changes it later.
        findViewById<View>(R.id.divider).setBackgroundColor(Theme.getColor("key_global_divider"))
    }

    /**
     * This clears only the content: drawables (resource 0 removes the image) and text. Visibility,
     * sizes, margins and the left icon's colour filter stay as they were.
     */
    private fun clearView() {
        findViewById<ImageView>(R.id.leftImageView).setImageResource(0)
        findViewById<TextView>(R.id.leftTextView).text = ""
        findViewById<TextView>(R.id.rightTextView).text = ""
        findViewById<ImageView>(R.id.rightImageView).setImageResource(0)
    }

    /**
     * GONE removes the divider from layout, so it takes no space. Call this after
     * forGroupInfoAddMemberRow, which leaves the divider's visibility as it was.
     */
    fun needDivider(need: Boolean) {
        findViewById<View>(R.id.divider).visibility = if(need) View.VISIBLE else View.GONE
    }

    /**
     * Add-member row: a tinted icon followed by a label, with no right-hand text, right icon or
     * arrow.
     */
    fun forGroupInfoAddMemberRow(resId: Int, text: String) {
        clearView()
        findViewById<ImageView>(R.id.leftImageView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.leftTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // The right text's size is set even though this method hides that view below.
        findViewById<TextView>(R.id.rightTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

        setPadding(AndroidUtilities.dp(20f), 0, AndroidUtilities.dp(20f), 0)
        // SRC_IN keeps the drawable's shape (alpha) but replaces its colours with the theme
        // colour. The label below gets the same colour, so icon and text match.
        findViewById<ImageView>(R.id.leftImageView).setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.leftImageView).setImageResource(resId)

        (findViewById<TextView>(R.id.leftTextView).layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = AndroidUtilities.dp(18f)
            topMargin = 0
            rightMargin = AndroidUtilities.dp(18f)
            bottomMargin = 0
            // Assigning layoutParams back makes the view apply the changed margins. Editing the
            // object in place alone does not trigger a new layout.
            findViewById<TextView>(R.id.leftTextView).layoutParams = this
        }
        findViewById<TextView>(R.id.leftTextView).setTextColor(Theme.getColor("key_global_light_color"))
        findViewById<TextView>(R.id.leftTextView).gravity = Gravity.START or Gravity.CENTER_VERTICAL
        findViewById<TextView>(R.id.leftTextView).setText(text)

        findViewById<TextView>(R.id.rightTextView).visibility = View.GONE
        findViewById<ImageView>(R.id.rightImageView).visibility = View.GONE
        findViewById<ImageView>(R.id.arrowImageView).visibility = View.GONE
        requestLayout()
    }

    /**
     * Each setup method sets the left label's size itself, so call this after the setup or the
     * setup will overwrite it.
     */
    fun setLeftTextviewSize(dpSize: Int) {
        if (findViewById<TextView>(R.id.leftTextView) != null) {
            findViewById<TextView>(R.id.leftTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize.toFloat())
        }
    }

    /**
     * Location row: a fixed label on the left and, on the right, either the location or a message
     * about the group count limit.
     */
    fun forGroupInfoLocationRow(location: String?, needDivider: Boolean, isCommonGroup: Boolean, showArrow: Boolean, maxGeoGroupCount: Int) {
        clearView()
        findViewById<ImageView>(R.id.leftImageView).visibility = View.GONE
        (findViewById<TextView>(R.id.leftTextView).layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = 0
            topMargin = 0
            rightMargin = 0
            bottomMargin = 0
            // The label wraps its content, so it takes only its natural width. The right text has
            // width 0 and weight 1, so it fills whatever space remains.
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<TextView>(R.id.leftTextView).layoutParams = this
        }
        setPadding(AndroidUtilities.dp(20f), 0, AndroidUtilities.dp(12.5f), 0)

        // A common group gets a 15dp label, any other group 17dp.
        val leftTextSize = if (isCommonGroup) 15f else 17f
        findViewById<TextView>(R.id.leftTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, leftTextSize)

        findViewById<TextView>(R.id.leftTextView).setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        findViewById<TextView>(R.id.leftTextView).gravity = Gravity.START or Gravity.CENTER_VERTICAL
        findViewById<TextView>(R.id.leftTextView).setText(LocaleController.getString("groupLocation", R.string.groupLocation))

        (findViewById<TextView>(R.id.rightTextView).layoutParams as LinearLayout.LayoutParams).apply {
            weight = 1f
            // When no arrow is shown, the right text keeps a 5dp gap at its end. When the arrow is
            // shown, the margin is 0.
            rightMargin = if (showArrow) 0 else AndroidUtilities.dp(5f)
            width = 0
            findViewById<TextView>(R.id.rightTextView).layoutParams = this
        }
        findViewById<TextView>(R.id.rightTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.rightTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        findViewById<TextView>(R.id.rightTextView).setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"))
        findViewById<TextView>(R.id.rightTextView).gravity = Gravity.END or Gravity.CENTER_VERTICAL
        findViewById<TextView>(R.id.rightTextView).setText("")
        // Examples: location null and count 3 shows the limit message formatted with 3. Location
        // "" and count 0 shows the empty location. Any non-empty location is shown whatever the
        // count.
        if (location.isNullOrEmpty() && maxGeoGroupCount > 0) {
            findViewById<TextView>(R.id.rightTextView).setText(LocaleController.formatString("GetGeoGroupCountLimit", R.string.GetGeoGroupCountLimit, maxGeoGroupCount))
        } else {
            findViewById<TextView>(R.id.rightTextView).text = location
        }
        // Unlike the add-member row, this row sets the divider itself from the argument.
        if (needDivider) {
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.divider).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.arrowImageView).visibility = if (showArrow) View.VISIBLE else View.GONE
        requestLayout()
    }

    /**
     * Game-type row: the same layout as the location row, but with a fixed 17dp label and the
     * caller's text on the right.
     */
    fun forGroupInfoGameTypeRow(needDivider: Boolean, showArrow: Boolean, rightText: String) {
        clearView()
        findViewById<ImageView>(R.id.leftImageView).visibility = View.GONE
        (findViewById<TextView>(R.id.leftTextView).layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = 0
            topMargin = 0
            rightMargin = 0
            bottomMargin = 0
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<TextView>(R.id.leftTextView).layoutParams = this
        }
        setPadding(AndroidUtilities.dp(20f), 0, AndroidUtilities.dp(12.5f), 0)

        val leftTextSize = 17f
        findViewById<TextView>(R.id.leftTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, leftTextSize)

        findViewById<TextView>(R.id.leftTextView).setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        findViewById<TextView>(R.id.leftTextView).gravity = Gravity.START or Gravity.CENTER_VERTICAL
        findViewById<TextView>(R.id.leftTextView).setText(LocaleController.getString("SetGameType", R.string.SetGameType))

        (findViewById<TextView>(R.id.rightTextView).layoutParams as LinearLayout.LayoutParams).apply {
            weight = 1f
            rightMargin = if (showArrow) 0 else AndroidUtilities.dp(5f)
            width = 0
            findViewById<TextView>(R.id.rightTextView).layoutParams = this
        }

        findViewById<TextView>(R.id.rightTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.rightTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        findViewById<TextView>(R.id.rightTextView).setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"))
        findViewById<TextView>(R.id.rightTextView).gravity = Gravity.END or Gravity.CENTER_VERTICAL
        findViewById<TextView>(R.id.rightTextView).setText(rightText)

        if (needDivider) {
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.divider).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.arrowImageView).visibility = if (showArrow) View.VISIBLE else View.GONE
        requestLayout()
    }

    /**
     * Uses the theme's light colour when the caller gives no colour.
     */
    fun forGroupInfoMoreMembersRow() {
        forGroupInfoMoreMembersRow(Theme.getColor("key_global_light_color"))
    }

    /**
     * More-members row: a single centred label across the cell. The divider is always visible
     * here, and padding is left as the previous setup set it.
     */
    fun forGroupInfoMoreMembersRow(textColor: Int) {
        clearView()
        findViewById<ImageView>(R.id.leftImageView).visibility = View.GONE
        findViewById<TextView>(R.id.leftTextView).setTextColor(textColor)
        findViewById<TextView>(R.id.leftTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        findViewById<TextView>(R.id.leftTextView).gravity = Gravity.CENTER

        (findViewById<TextView>(R.id.leftTextView).layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = 0
            topMargin = 0
            rightMargin = 0
            bottomMargin = 0
            // MATCH_PARENT lets Gravity.CENTER centre the text across the whole row. The label's
            // height is not reset here.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<TextView>(R.id.leftTextView).layoutParams = this
        }
        findViewById<TextView>(R.id.leftTextView).text = LocaleController.getString("ViewAllMembers", R.string.ViewAllMembers)

        findViewById<TextView>(R.id.rightTextView).visibility = View.GONE
        findViewById<ImageView>(R.id.rightImageView).visibility = View.GONE
        findViewById<View>(R.id.divider).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.arrowImageView).visibility = View.GONE
        requestLayout()
    }

}
