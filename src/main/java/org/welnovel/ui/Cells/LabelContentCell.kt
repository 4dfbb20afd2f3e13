/*
 * A rounded, themed card that shows a label line, an optional content line and an optional icon,
 * all inflated from a view binding. resetViews hides the three views and restores their default
 * colors, and then one of the set methods shows the parts it needs and sets their text, tint and
 * label size. While attached to a window, the cell listens for display-size and layout
 * notifications and then sizes the label to the display width minus 40 dp. The indent values and
 * the highlight flag are only stored and handed back through accessors.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.NotificationCenter.NotificationCenterDelegate
import org.welnovel.messenger.databinding.LabelContentCellBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.ThemeDrawables

@Suppress("NAME_SHADOWING")
class LabelContentCell(context: Context) : FrameLayout(context), NotificationCenterDelegate {

    /**
     * Inflated without attaching to this FrameLayout; init adds the root as a child, and every
     * view the cell touches is reached through this binding.
     */
    private val binding = LabelContentCellBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * These indents and the highlight flag below are only stored for callers through the getters
     * and setters; no layout or drawing code in this class reads them.
     */
    private var indentStart: Float = 0.toFloat()
    private var indentEnd: Float = 0.toFloat()

    private var highlighted = false

    private fun measureTextWidth(str: String): Float {
        val paint = Paint()
        paint.textSize = AndroidUtilities.dp(30f).toFloat()
        return paint.measureText(str)
    }

    /**
     * The cast needs the label to be a direct child of a ConstraintLayout in the inflated layout,
     * or it throws ClassCastException. The width is display width minus dp(40f): if dp(40f)
     * returns 120 on a 1080-pixel-wide display, the label gets 960 pixels, and requestLayout makes
     * the new params take effect on the next pass.
     */
    private fun updateLayoutWidth() {
        val layoutParams = binding.labelTextView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.width = AndroidUtilities.getDisplaySize().x - AndroidUtilities.dp(40f)
        binding.labelTextView.requestLayout()
        binding.labelTextView.invalidate()
    }

    fun getIndentStart(): Float {
        return indentStart
    }

    fun getIndentEnd(): Float {
        return indentEnd
    }

    fun isHighlighted(): Boolean {
        return highlighted
    }

    fun getContentText(): TextView {
        return binding.contentTextView
    }

    fun getLabelText(): TextView  {
        return binding.labelTextView
    }

    /**
     * Text sizes changed by setLabelWithIcon or setLabelAndContent are not restored here, so each
     * of those methods sets its own label size instead of relying on a default.
     */
    fun resetViews() {
        binding.contentTextView.visibility = View.GONE
        binding.labelTextView.visibility = View.GONE
        binding.iconImageView.visibility = View.GONE
        binding.labelTextView.setTextColor(Theme.getColor("key_profile_label_text"))
        binding.contentTextView.setTextColor(Theme.getColor("key_profile_sub_text"))
    }

    fun setIndentStart(indentStart: Float) {
        this.indentStart = indentStart
    }

    fun setIndentEnd(indentEnd: Float) {
        this.indentEnd = indentEnd
    }

    fun setLabelText(content: String?) {
        binding.labelTextView.visibility = visibility
        binding.labelTextView.text = content
    }

    fun setLabelTextColor(color: Int) {
        if (binding.labelTextView != null) {
            binding.labelTextView.setTextColor(color)
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    /**
     * Only the label and icon visibilities change here; the content view keeps whatever visibility
     * it had, and the icon keeps the tint from init or an earlier call.
     */
    fun setContentWithIcon(header: String?, source: String?, icon: Drawable) {
        binding.labelTextView.visibility = View.VISIBLE
        binding.iconImageView.visibility = View.VISIBLE
        binding.contentTextView.text = source
        binding.labelTextView.text = header
        binding.contentTextView.setPadding(0, 0, AndroidUtilities.dp(20f), 0)
        binding.iconImageView.setImageDrawable(icon)
    }

    @JvmOverloads
    fun setContentWithImage(header: String?, source: String?, icon: Int, color: Int = Theme.getColor("key_profile_label_text")) {
        binding.labelTextView.visibility = View.VISIBLE
        binding.iconImageView.visibility = View.VISIBLE
        binding.contentTextView.text = source
        binding.labelTextView.text = header
        binding.iconImageView.setImageResource(icon)
        binding.iconImageView.setColorFilter(color)
        binding.contentTextView.setPadding(0, 0, AndroidUtilities.dp(20f), 0)
    }

    /**
     * Observers added here are removed in onDetachedFromWindow with the same instances and ids, so
     * a cell that has left the window gets no more width updates.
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

    /**
     * The icon is tinted with the same color as the label text. The content line is hidden, and
     * the label is set to 16 dip.
     */
    fun setLabelWithIcon(label: CharSequence?, resId: Int, labelColor: Int) {
        binding.labelTextView.visibility = View.VISIBLE
        binding.labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        binding.labelTextView.setTextColor(labelColor)
        binding.contentTextView.visibility = View.GONE
        binding.labelTextView.text = label
        binding.iconImageView.visibility = View.VISIBLE
        binding.iconImageView.setImageResource(resId)
        binding.iconImageView.setColorFilter(labelColor)
    }

    /**
     * Sets the label to 12 dip, smaller than the 16 dip set by setLabelWithIcon, because here it
     * sits above a visible content line.
     */
    fun setLabelAndContent(header: String?, source: String?) {
        binding.labelTextView.visibility = View.VISIBLE
        binding.contentTextView.visibility = View.VISIBLE
        binding.labelTextView.text = header
        binding.labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        binding.contentTextView.text = source
    }

    /**
     * Only the two ids registered on attach trigger work; the account and args are ignored, and
     * the width is recomputed from the current display size.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.displaySizeChanged || id == NotificationCenter.layoutChanged) {
            updateLayoutWidth()
        }
    }

    /**
     * Runs after the binding property is initialized, so the inflated views exist here; the card
     * background has a 10 dp corner radius and the theme container color.
     */
    init {
        addView(binding.root)
        background = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("key_profile_container_bg"))
        binding.labelTextView.setTextColor(Theme.getColor("key_profile_label_text"))
        val gd = GradientDrawable()
        gd.cornerRadius = ThemeDrawables.tintedRadius("chats_unreadCounter", gd, 2f)
        binding.contentTextView.setTextColor(Theme.getColor("key_profile_sub_text"))
        binding.iconImageView.setColorFilter(Theme.getColor("key_profile_label_text"))
    }
}
