/*
 * A side-menu entry inflated from a layout, showing an icon, a title and an optional version
 * string on the right. bind sets the content and whether a hairline divider is drawn under the
 * item, and onDraw paints that divider.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class SideMenuItemView @JvmOverloads constructor(context: Context) : FrameLayout(context) {
    private var showDivider = false

    init {
        inflate(context, R.layout.side_menu_item_layout, this)
        findViewById<TextView>(R.id.rightTV).setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.sp(28).toFloat())
        findViewById<TextView>(R.id.rightTV).setTextColor(Theme.getColor("key_day6c6c6c_night979797"))
        // FrameLayout skips onDraw by default, so this call is needed for the divider to be drawn.
        setWillNotDraw(false)
    }

    fun bind(text: CharSequence, resId: Int, divided: Boolean) {
        findViewById<TextView>(R.id.tv).text = text
        // Colors are read from the theme on every bind, so rebinding picks up theme changes.
        findViewById<TextView>(R.id.tv).setTextColor(Theme.getColor("chats_leftMenuItemText"))
        findViewById<ImageView>(R.id.iv).setColorFilter(Theme.getColor("listMenuIconColor"))
        findViewById<ImageView>(R.id.iv).setImageResource(resId)
        // Padding changes only when the divider state flips. The 0.5 dp bottom padding reserves
        // room for the line.
        if (showDivider != divided) {
            showDivider = divided
            if (showDivider) {
                setPadding(0, 0, 0, AndroidUtilities.dp(0.5f))
            } else {
                setPadding(0, 0, 0, 0)
            }
        }
    }

    fun setVersionVisible(visible: Boolean) {
        if (findViewById<TextView>(R.id.rightTV) != null) {
            // Hiding clears the text instead of changing the view's visibility.
            findViewById<TextView>(R.id.rightTV).text = if (visible) "2.32.201001" else ""
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Divider along the bottom edge, starting at the title's left edge
        if (showDivider) {
            // The line's y is inset by half the stroke width so the whole stroke stays inside the
            // view.
            canvas?.drawLine(findViewById<TextView>(R.id.tv).x, (measuredHeight - Theme.strokePaint.strokeWidth / 2), measuredWidth.toFloat(), measuredHeight - Theme.strokePaint.strokeWidth / 2, Theme.strokePaint)
        }
    }
}
