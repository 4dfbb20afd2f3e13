/*
 * Builds one settings-style row from an inflated view binding and offers setters that fill text,
 * icons, a switch and an arrow, each switching the matching views to VISIBLE or GONE. reset
 * returns every optional view to GONE and restores the default text colors, so a reused cell can
 * be reset before new setters are applied. While attached, the cell listens on the global
 * NotificationCenter for orientation changes and then reapplies the left text width, which is
 * based on the real screen width.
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
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.UserProfileCellBinding
import org.welnovel.ui.ActionBar.Theme

class UserProfileCell(content: Context) : FrameLayout(content), NotificationCenter.NotificationCenterDelegate {
    var lastX = 0f
    var lastY = 0f
    var sourceCell = false
    /**
     * Inflated with attachToParent false and added in init; the view properties below read from it
     * during construction, so they must stay declared after it.
     */
    private val binding = UserProfileCellBinding.inflate(LayoutInflater.from(content), this, false)
    private val arrow = binding.arrow
    private val centerTextView = binding.centerTextView
    private val divider = binding.divider
    private val leftImageView = binding.leftImageView
    private val leftTextView = binding.leftTextView
    private val leftTextViewEnd = binding.leftTextViewEnd
    private val newVersionDot = binding.newVersionDot
    private val rightImage = binding.rightImage
    private val rightTextView = binding.rightTextView
    private val switchBtn = binding.switchBtn

    init {
        addView(binding.root)
        // Theme colors are read once here; reset reapplies only the two text colors.
        setBackgroundColor(Theme.getColor("key_global_item_bg"))
        leftTextView.setTextColor(Theme.getColor("key_global_general_text_color"))
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
        // The new-version badge is a rounded rectangle filled with the unread-counter color.
        val shape = GradientDrawable()
        shape.setColor(Theme.getColor("chats_unreadCounter"))
        shape.setCornerRadius(AndroidUtilities.dp(2f).toFloat())
        newVersionDot.background = shape
        rightTextView.setTextColor(Theme.getColor("key_item_right_text_gray_color"))
        // The divider takes a different theme key in dark mode.
        if (Theme.isDarkTheme()) {
            divider.setBackgroundColor(Theme.getColor("divider"))
        } else {
            divider.setBackgroundColor(Theme.getColor("key_global_divider"))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the global center holds no reference to a
        // detached cell.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationLandscape)
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationPortrait)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationLandscape)
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationPortrait)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        // Either orientation reapplies the left text width, because the real screen width changes.
        if (id == NotificationCenter.screenOrientationLandscape || id == NotificationCenter.screenOrientationPortrait) {
            setLeftTextViewLp()
        }
    }

    /**
     * Hides every optional view and unchecks the switch; texts, images and the center text color
     * keep their old values.
     */
    fun reset() {
        divider.visibility = View.GONE
        switchBtn.visibility = View.GONE
        switchBtn.setChecked(false)
        leftImageView.visibility = View.GONE
        rightTextView.visibility = View.GONE
        centerTextView.visibility = View.GONE
        leftTextViewEnd.visibility = View.GONE
        arrow.visibility = View.GONE
        leftTextView.visibility = View.GONE
        newVersionDot.visibility = View.GONE
        rightImage.visibility = View.GONE
        leftTextView.setTextColor(Theme.getColor("key_global_general_text_color"))
        rightTextView.setTextColor(Theme.getColor("key_item_right_text_gray_color"))
    }

    fun setMultiline(b: Boolean) {
        divider.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Returns this so calls can be chained.
     */
    fun showRightArrow(isShow: Boolean): UserProfileCell {
        arrow.setImageResource(R.drawable.btn_menulist_arrow_r)
        arrow.visibility = if (isShow) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Tints the icon by multiplying with the light theme color; a null drawable hides the icon but
     * still shows the text.
     */
    fun setTextAndValueAndIcon(text: String?, drawable: Drawable?) {
        leftTextView.text = text
        leftTextView.visibility = View.VISIBLE
        if (drawable != null) {
            leftImageView.visibility = View.VISIBLE
            leftImageView.setImageDrawable(drawable)
            leftImageView.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY))
        } else {
            leftImageView.visibility = View.GONE
        }
    }

    fun setLeftText(text: String?) {
        leftTextView.visibility = visibility
        leftTextView.text = text
    }

    /**
     * Fills the right value first, then delegates for the text and the icon.
     */
    fun setTextAndValueAndIcon(text: String?, value: String?, drawable: Drawable?) {
        rightTextView.text = value
        rightTextView.visibility = View.VISIBLE
        setTextAndValueAndIcon(text, drawable)
    }

    fun setTextAndValue(text: String?, value: String?) {
        leftTextView.visibility = View.VISIBLE
        rightTextView.visibility = View.VISIBLE
        leftTextView.text = text
        rightTextView.text = value
    }

    /**
     * The switch takes the arrow's trailing place.
     */
    fun setChecked(isShow: Boolean) {
        arrow.visibility = View.GONE
        switchBtn.visibility = View.VISIBLE
        switchBtn.setChecked(isShow)
    }

    fun setIconAndText(iconRes: Int, iconColor: String?, text: String?) {
        leftImageView.visibility = View.VISIBLE
        leftTextView.visibility = View.VISIBLE
        leftImageView.setImageResource(iconRes)
        // SRC_IN paints every opaque pixel of the icon in the theme color named by iconColor.
        leftImageView.setColorFilter(Theme.getColor(iconColor), PorterDuff.Mode.SRC_IN)
        leftTextView.text = text
    }

    fun setCenterText(text: String?, color: Int) {
        centerTextView.text = text
        centerTextView.visibility = View.VISIBLE
        centerTextView.setTextColor(color)
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        arrow.visibility = View.INVISIBLE
    }

    /**
     * Reuses the arrow view for any trailing image; setRightImageBeforeArrow uses the separate
     * rightImage view instead.
     */
    fun setRightImage(rightImage: Drawable?) {
        arrow.visibility = View.VISIBLE
        arrow.setImageDrawable(rightImage)
    }

    fun setRightImageBeforeArrow(drawable: Drawable?){
        this.rightImage.visibility = View.VISIBLE
        this.rightImage.setImageDrawable(drawable)
    }

    fun setRightImage(rightImage: Int) {
        arrow.visibility = View.VISIBLE
        arrow.setImageResource(rightImage)
    }

    /**
     * Shows only the left text, then fixes its width from the real screen width.
     */
    fun setContactSource(string: String) {
        arrow.visibility = View.GONE
        leftImageView.visibility = View.GONE
        leftTextView.visibility = View.VISIBLE
        leftTextView.text = string
        setLeftTextViewLp()
    }

    fun getLeftTextView(): TextView = leftTextView
    fun getRightTextView(): TextView = rightTextView

    private fun getStringWidth(str: String): Float {
        // A fresh Paint with only the text size set measures the string, independent of the
        // TextView's own paint.
        val paint = Paint()
        paint.textSize = AndroidUtilities.dp(30f).toFloat()
        return paint.measureText(str)
    }


    fun setLeftTextViewEndVisibility(visibility: Int) {
        // Example: if getRealScreenSize().x is 1080 and dp(40f) returns 120, the limit is 960, so
        // leftTextViewEnd takes the given visibility only when the text measures at least 960 and
        // is not the contactSourceChatPassive string; otherwise it is GONE.
        val width = getStringWidth(leftTextView.text.toString()).toInt()
        if (leftTextView.text != LocaleController.getString("contactSourceChatPassive", R.string.contactSourceChatPassive)
                && width >= AndroidUtilities.getRealScreenSize().x - AndroidUtilities.dp(40f)) {
            leftTextViewEnd.visibility = visibility
        } else {
            leftTextViewEnd.visibility = View.GONE
        }
    }

    fun setLeftTextViewEndGone() {
        leftTextViewEnd.visibility = View.GONE
    }

    private fun setLeftTextViewLp() {
        val params = leftTextView.layoutParams as LinearLayout.LayoutParams
        // -2 is WRAP_CONTENT for the height, and the width is the real screen width less dp(40f);
        // the cast requires leftTextView's parent to be a LinearLayout.
        params.height = -2
        params.width = AndroidUtilities.getRealScreenSize().x - AndroidUtilities.dp(40f)
        leftTextView.requestLayout()
        leftTextView.invalidate()
    }

    fun setLeftTextColor(color: Int) {
        leftTextView?.setTextColor(color)
    }

    /**
     * Reads the switch state even when the switch is hidden.
     */
    fun isChecked() = switchBtn.isChecked
}
