/*
 * Builds a selection action bar from actionbar_dialog_select_layout with cancel and delete icons
 * and a count label. The constructor tints them with theme colors, while callers attach click
 * callbacks and update the shown count.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class SelectActionView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {
    init {
        inflate(context, R.layout.actionbar_dialog_select_layout, this)

        // Both icons share the key_global_light_color filter, while the count uses its own color
        // key.
        with(findViewById<ImageView>(R.id.cancel)) {
            setColorFilter(Theme.getColor("key_global_light_color"))
        }
        with(findViewById<ImageView>(R.id.delete)) {
            setColorFilter(Theme.getColor("key_global_light_color"))
        }

        with(findViewById<TextView>(R.id.count)) {
            this.setTextColor(Theme.getColor("key_dialog_select_count_color"))
        }
    }

    /**
     * Each call replaces the listeners from an earlier call, since a view holds one click
     * listener.
     */
    fun setActionListeners(onCancelClick: () -> Unit, onDeleteClick: () -> Unit) {
        with(findViewById<ImageView>(R.id.cancel)) {
            setOnClickListener { onCancelClick() }
        }
        with(findViewById<ImageView>(R.id.delete)) {
            setOnClickListener { onDeleteClick() }
        }
    }

    /**
     * The count is shown as its plain decimal string, with no formatting or limit, so a negative
     * value keeps its minus sign.
     */
    fun setCount(count: Int) {
        with(findViewById<TextView>(R.id.count)) {
            text = count.toString()
        }
    }
}
