/*
 * A themed list row built from a view binding that can show left text with an optional icon, right
 * text, centered text, a trailing arrow, a switch, a right image, a version dot and a divider.
 * hideAll hides every part and restores default colors, and then the set and show methods turn on
 * only the parts the row uses, some of them hiding the arrow as they go. While attached, the row
 * listens for display-size and layout notifications and sizes the left text to the display width
 * minus 40 dp. A separate checked flag and two indent values are only stored for callers.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.NotificationCenter.NotificationCenterDelegate
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ListItemCellBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.ThemeDrawables
import org.welnovel.ui.components.Switch

@Suppress("NAME_SHADOWING")
class ListItemCell(context: Context) : FrameLayout(context), NotificationCenterDelegate {

    /**
     * Declared first because Kotlin runs property initializers in order, and every view reference
     * below reads from this binding while the object is being built.
     */
    private val binding: ListItemCellBinding = ListItemCellBinding.inflate(LayoutInflater.from(context), this, false)
    private val rightImage: ImageView = binding.rightImage
    private val arrowImage: ImageView = binding.arrow
    private val leftTextEnd: TextView = binding.leftTextViewEnd
    private val leftImage: ImageView = binding.leftImageView
    private val switchBtn: Switch = binding.switchBtn
    /**
     * Declared as var because setLeftText can swap in another TextView; later calls then act on
     * that view.
     */
    private var leftText: TextView = binding.leftTextView
    private val centerText: TextView = binding.centerTextView
    private val versionDot: TextView = binding.newVersionDot
    private val rightText: TextView = binding.rightTextView
    private val divider: View = binding.divider


    /**
     * Stored only for callers through the getters and setters; nothing in this class uses the
     * indents for layout.
     */
    private var indentStart: Float = 0.toFloat()
    private var indentEnd: Float = 0.toFloat()

    /**
     * Separate from the switch state: setChecked and getChecked touch only this flag, while
     * isSwitchOn reads the Switch itself.
     */
    private var checked: Boolean = false

    private fun measureTextWidth(str: String): Float {
        val paint = Paint()
        paint.textSize = AndroidUtilities.dp(30f).toFloat()
        return paint.measureText(str)
    }

    /**
     * The cast requires leftText to carry LinearLayout.LayoutParams, or it throws
     * ClassCastException. If dp(40f) returns 120 on a 1080-pixel-wide display, the left text
     * becomes 960 pixels wide.
     */
    private fun updateLayoutWidth() {
        val layoutParams = leftText.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.width = AndroidUtilities.getDisplaySize().x - AndroidUtilities.dp(40f)
        leftText.requestLayout()
        leftText.invalidate()
    }

    fun setTexts(header: String?, source: String?) {
        leftText.visibility = View.VISIBLE
        rightText.visibility = View.VISIBLE
        leftText.setText(header)
        rightText.setText(source)
    }

    /**
     * A null icon hides the left image rather than leaving an old drawable visible; a non-null
     * icon is multiplied with the theme light color.
     */
    fun setLeftTextWithImage(header: String?, icon: Drawable?) {
        leftText.text = header
        leftText.visibility = View.VISIBLE
        if (icon != null) {
            leftImage.visibility = View.VISIBLE
            leftImage.setImageDrawable(icon)
            leftImage.colorFilter = PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY)
        } else {
            leftImage.visibility = View.GONE
        }
    }

    /**
     * Fills and shows the right text, then passes the header and icon on so that the left side
     * follows the same null-icon rule.
     */
    fun setTextsWithImage(header: String?, source: String?, icon: Drawable?) {
        rightText.text = source
        rightText.visibility = View.VISIBLE
        setLeftTextWithImage(header, icon)
    }

    /**
     * Always resets the arrow to the default drawable before showing or hiding it, and it returns
     * this so calls can be chained.
     */
    fun showArrow(isShow: Boolean): ListItemCell? {
        arrowImage.setImageResource(R.drawable.btn_menulist_arrow_r)
        arrowImage.visibility = if (isShow) View.VISIBLE else View.GONE
        return this
    }

    fun getIndentStart(): Float {
        return indentStart
    }

    fun getIndentEnd(): Float {
        return indentEnd
    }

    fun getLeftText(): TextView {
        return leftText
    }

    fun getRightText(): TextView {
        return rightText
    }

    fun getChecked(): Boolean {
        return checked
    }

    /**
     * Reads the live Switch state, which can differ from the stored checked flag.
     */
    fun isSwitchOn(): Boolean {
        return switchBtn.isChecked()
    }

    /**
     * Resets the row for reuse: every optional part is hidden, the switch is unchecked, and the
     * left and right text colors go back to the theme defaults. It does not clear text or
     * drawables.
     */
    fun hideAll() {
        divider.visibility = View.GONE
        switchBtn.visibility = View.GONE
        switchBtn.setChecked(false)
        leftImage.visibility = View.GONE
        rightText.visibility = View.GONE
        centerText.visibility = View.GONE
        leftTextEnd.visibility = View.GONE
        arrowImage.visibility = View.GONE
        leftText.visibility = View.GONE
        versionDot.visibility = View.GONE
        rightImage.visibility = View.GONE
        leftText.setTextColor(Theme.getColor("key_global_general_text_color"))
        rightText.setTextColor(Theme.getColor("key_item_right_text_gray_color"))
    }

    /**
     * The arrow becomes INVISIBLE rather than GONE, so it still takes its space and the row layout
     * does not shift.
     */
    fun setCenterText(text: String?, textColor: Int) {
        centerText.text = text
        centerText.visibility = View.VISIBLE
        centerText.setTextColor(textColor)
        arrowImage.visibility = View.INVISIBLE
    }

    /**
     * The argument is the switch's checked state, not its visibility; the switch is always shown
     * and the arrow is hidden.
     */
    fun showSwitch(isShow: Boolean) {
        arrowImage.visibility = View.GONE
        switchBtn.visibility = View.VISIBLE
        switchBtn.setChecked(isShow)
    }

    /**
     * Unlike the other setters, this one recomputes the left text width at once, so the width is
     * right before any notification arrives.
     */
    fun showLeftText(text: String) {
        arrowImage.visibility = View.GONE
        leftImage.visibility = View.GONE
        leftText.visibility = View.VISIBLE
        leftText.text = text
        updateLayoutWidth()
    }

    /**
     * The theme color for the key replaces the icon's colors through SRC_IN, so only the
     * drawable's shape keeps its look.
     */
    fun setLeftImageAndText(imageId: Int, key: String?, header: String?) {
        leftImage.visibility = View.VISIBLE
        leftText.visibility = View.VISIBLE
        leftImage.setImageResource(imageId)
        leftImage.setColorFilter(Theme.getColor(key), PorterDuff.Mode.SRC_IN)
        leftText.text = header
    }

    fun setIndentStart(indentStart: Float) {
        this.indentStart = indentStart
    }

    fun setIndentEnd(indentEnd: Float) {
        this.indentEnd = indentEnd
    }

    fun setLeftTextValue(header: String?) {
        leftText.visibility = visibility
        leftText.text = header
    }

    /**
     * Paired with the removals in onDetachedFromWindow, with the same NotificationCenter instances
     * and ids.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.displaySizeChanged)
        NotificationCenter.getInstance(0).addObserver(this, NotificationCenter.layoutChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.displaySizeChanged)
        NotificationCenter.getInstance(0).removeObserver(this, NotificationCenter.layoutChanged)
    }

    fun setLeftTextColor(color: Int) {
        if (leftText != null)
            leftText.setTextColor(color)
    }

    /**
     * Only the reference changes; the new view is not added to this row, and it must carry
     * LinearLayout.LayoutParams for updateLayoutWidth.
     */
    fun setLeftText(leftText: TextView) {
        this.leftText = leftText
    }

    fun hideCenterText() {
        leftTextEnd.visibility = View.GONE
    }

    // Shows the end text only when the left text does not fit into the row width.
    fun updateCenterVisibility(visibility: Int) {
        // The measured pixel width is compared directly with the pixel row width.
        val size = measureTextWidth(leftText.text.toString())
        // Text equal to the localized contactSourceChatPassive string never shows the end text.
        // Otherwise, if the threshold is 960 pixels, a text measuring 1000 pixels gets the passed
        // visibility and one measuring 900 stays hidden.
        if (leftText.text == LocaleController.getString("contactSourceChatPassive", R.string.contactSourceChatPassive)
                || size < AndroidUtilities.getDisplaySize().x - AndroidUtilities.dp(40f)) {
            leftTextEnd.visibility = View.GONE
        } else {
            leftTextEnd.visibility = visibility
        }
    }

    fun setDividerVisible(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Showing the arrow here does not hide the switch; showSwitch hides the arrow, but no method
     * here does the reverse.
     */
    fun setArrowResource(resId: Int) {
        arrowImage.visibility = View.VISIBLE
        arrowImage.setImageResource(resId)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.displaySizeChanged || id == NotificationCenter.layoutChanged) {
            updateLayoutWidth()
        }
    }

    fun setArrowImage(drawable: Drawable?) {
        arrowImage.visibility = View.VISIBLE
        arrowImage.setImageDrawable(drawable)
    }

    fun setRightImage(drawable: Drawable?) {
        rightImage.visibility = View.VISIBLE
        rightImage.setImageDrawable(drawable)
    }

    /**
     * Does not change the Switch; use showSwitch to change what the user sees.
     */
    fun setChecked(value: Boolean) {
        checked = value
    }

    /**
     * Runs after all view properties above are set. The text sizes come from scaledTextSize(30) in
     * dip units, and the version dot gets a GradientDrawable whose corner radius comes from
     * ThemeDrawables.tintedRadius.
     */
    init {
        addView(binding.root)
        setBackgroundColor(Theme.getColor("key_global_item_bg"))
        leftText.setTextColor(Theme.getColor("key_global_general_text_color"))
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(30).toFloat())
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(30).toFloat())
        val gd = GradientDrawable()
        gd.cornerRadius = ThemeDrawables.tintedRadius("chats_unreadCounter", gd, 2f)
        versionDot.background = gd
        rightText.setTextColor(Theme.getColor("key_item_right_text_gray_color"))
        // Legacy themes use the older divider color key, and other themes use the global one.
        if (Theme.isLegacyTheme()) {
            divider.setBackgroundColor(Theme.getColor("divider"))
        } else {
            divider.setBackgroundColor(Theme.getColor("key_global_divider"))
        }
    }
}
