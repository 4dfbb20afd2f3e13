/*
 * Draws a menu row with an icon, a title and a badge text that can show the app version name, with
 * an optional divider along the bottom edge drawn in onDraw.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.databinding.ActionMenuItemBinding
import org.welnovel.ui.ActionBar.Theme

class MenuItemCell @JvmOverloads constructor(context: Context) : FrameLayout(context) {
    /**
     * Inflated with attachToRoot true, so no addView is needed.
     */
    private val binding: ActionMenuItemBinding = ActionMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var showDivider = false

    init {
        binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.sp(28))
        binding.badgeText.setTextColor(Theme.getColor("key_day6c6c6c_night979797"))
        // FrameLayout skips onDraw by default, so without this call the divider would never be
        // drawn.
        setWillNotDraw(false)
    }

    fun setItem(text: CharSequence, iconRes: Int, divider: Boolean) {
        binding.title.text = text
        binding.title.setTextColor(Theme.getColor("chats_leftMenuItemText"))
        binding.icon.setColorFilter(Theme.getColor("listMenuIconColor"))
        binding.icon.setImageResource(iconRes)
        // Padding is changed only when the divider flag flips. The 0.5dp bottom padding reserves
        // room for the line.
        if (showDivider != divider) {
            showDivider = divider
            if (divider) {
                setPadding(0, 0, 0, AndroidUtilities.dp(0.5f))
            }
            else {
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * True shows BuildVars.getVersionName(); false clears the badge to an empty string.
     */
    fun updateBadgeText(show: Boolean) {
        binding.badgeText?.apply {
            text = if (show) {
                BuildVars.getVersionName()
            }
            else {
                ""
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The line runs from the title's x to the right edge and is offset upward by half the
        // stroke width, so the whole stroke stays inside the view's bounds.
        if (showDivider) {
            canvas.drawLine(
                binding.title.x, measuredHeight - Theme.dividerPaint.strokeWidth / 2.0f,
                measuredWidth.toFloat(), measuredHeight - Theme.dividerPaint.strokeWidth / 2.0f, Theme.dividerPaint
            )
        }
    }
}
