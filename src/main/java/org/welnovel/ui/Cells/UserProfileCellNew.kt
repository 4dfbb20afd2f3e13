/*
 * Renders a rounded, themed profile row from one inflated layout holding a label, an optional
 * content line and an optional tinted icon. Callers choose what shows by calling one of the set
 * methods, each of which sets visibility and text and sometimes size, color or padding. reset
 * hides all three views and restores the theme colors, so a reused cell does not keep state from
 * an earlier call. While attached to a window, the cell listens on the global NotificationCenter
 * for orientation events and then resizes the label to the current screen width.
 */
package org.welnovel.ui.Cells

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.UserProfileCellNewBinding
import org.welnovel.ui.ActionBar.Theme

@SuppressLint("ViewConstructor")
class UserProfileCellNew(context: Context) : FrameLayout(context),
    NotificationCenter.NotificationCenterDelegate {

    var lastX: Float = 0f
    var lastY: Float = 0f
    var sourceCell = false

    /**
     * The layout is inflated with attachToRoot false and then added, so it becomes this frame's
     * only child; labelTextView, contentTextView and imageView are its views.
     */
    private val binding = UserProfileCellNewBinding.inflate(LayoutInflater.from(context), this, false)
    private val labelTextView = binding.labelTextView
    private val contentTextView = binding.contentTextView
    private val imageView = binding.imageView

    init {
        addView(binding.root)
        // Background is a 10dp rounded rect in the container theme color. The label and icon share
        // the label color and the content uses the sub-text color, the same pair that reset
        // restores.
        background = Theme.createRoundRectDrawable(AndroidUtilities.dp(10F),Theme.getColor("key_profile_container_bg"))
        labelTextView.setTextColor(Theme.getColor("key_profile_label_text"))//textColor
        val drawable =  GradientDrawable()
        drawable.setColor(Theme.getColor("chats_unreadCounter"))
        drawable.setCornerRadius(AndroidUtilities.dp(2F).toFloat());
        contentTextView.setTextColor(Theme.getColor("key_profile_sub_text"))//textSubColor
        imageView.setColorFilter(Theme.getColor("key_profile_label_text"))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and removing in onDetachedFromWindow are paired, so the global center
        // holds this cell only while it is attached. Both orientation events lead to the same
        // relayout.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationLandscape)
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationPortrait)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationLandscape)
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationPortrait)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.screenOrientationLandscape || id == NotificationCenter.screenOrientationPortrait) {
            setlabelTextViewLp()
        }
    }

    /**
     * Hides every view and puts back the theme text colors, which setTextAndIcon and
     * setLeftTextColor may have replaced. Tint, text size and content padding are left as the last
     * setter made them.
     */
    fun reset() {
        contentTextView.visibility = GONE
        labelTextView.visibility = GONE
        imageView.visibility = GONE
        labelTextView.setTextColor(Theme.getColor("key_profile_label_text"))
        contentTextView.setTextColor(Theme.getColor("key_profile_sub_text"))
    }

    fun setLeftText(text: String?) {
        // Copies this frame's own visibility onto the label instead of forcing VISIBLE, and leaves
        // content and icon untouched.
        labelTextView.visibility = visibility
        labelTextView.text = text
    }

    fun setTextAndValue(
        text: String?,
        value: String?
    ) {
        labelTextView.visibility = VISIBLE
        contentTextView.visibility = VISIBLE
        labelTextView.text = text
        // Text size is set per call: 12dip here and 16dip in setTextAndIcon. The content-with-icon
        // variants keep whatever size the previous call set.
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        contentTextView.text = value
    }

    fun setTextAndIcon(
        text: CharSequence?,
        icon: Int,
        @ColorInt color : Int
    ) {
        labelTextView.visibility = VISIBLE
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        // The passed color tints both label and icon. It stays on the label until reset or
        // setLeftTextColor replaces it.
        labelTextView.setTextColor(color)
        contentTextView.visibility = GONE
        labelTextView.text = text
        imageView.visibility = VISIBLE
        imageView.setImageResource(icon)
        imageView.setColorFilter(color)
    }
    fun setTextAndContentWithIcon(
        label: String?,
        content: String?,
        icon: Int,
        @ColorInt color : Int = Theme.getColor("key_profile_label_text")
    ) {
        labelTextView.visibility = VISIBLE
        contentTextView.visibility = VISIBLE
        imageView.visibility = VISIBLE
        contentTextView.text = content
        labelTextView.text = label
        imageView.setImageResource(icon)
        imageView.setColorFilter(color)
        // This 20dp right padding stays on the content view afterwards, since neither reset nor
        // setTextAndValue clears it.
        contentTextView.setPadding(0,0, AndroidUtilities.dp(20F),0)
    }
    fun setTextAndContentWithDrawable(
        label: String?,
        content: String?,
        drawable: Drawable
    ) {
        labelTextView.visibility = VISIBLE
        contentTextView.visibility = VISIBLE
        imageView.visibility = VISIBLE
        contentTextView.text = content
        labelTextView.text = label
        contentTextView.setPadding(0,0, AndroidUtilities.dp(20F),0)
        imageView.setImageDrawable(drawable)
    }

    fun getlabelTextView(): TextView {
        // Looks the view up by id in this frame's tree, which yields the same view already held in
        // labelTextView.
        return findViewById<TextView>(R.id.labelTextView)
    }

    fun getcontentTextView(): TextView {
        return findViewById<TextView>(R.id.contentTextView)
    }

    private fun getStringWidth(str: String): Float {
        val paint = Paint()
        paint.textSize = AndroidUtilities.dp(30F).toFloat()
        return paint.measureText(str)
    }

    private fun setlabelTextViewLp() {
        // The cast requires the label's layout params to be ConstraintLayout params, so the label
        // must sit directly in a ConstraintLayout or this throws ClassCastException.
        val lp = labelTextView.layoutParams as ConstraintLayout.LayoutParams
        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        // Width is the real screen width minus 40dp, e.g. 1080px at density 3 gives 1080 − 120 =
        // 960px. The params object is changed in place, so requestLayout is needed for the new
        // width to apply.
        lp.width = (AndroidUtilities.getRealScreenSize().x - AndroidUtilities.dp(40F))
        labelTextView.requestLayout()
        labelTextView.invalidate()
    }

    fun setLeftTextColor(@ColorInt color: Int){
        labelTextView?.setTextColor(color)
    }
}
