/*
 * Shows an empty-state message with an optional create button, inflated from a layout. The
 * button's clicks go to the open onClick method, which does nothing here, so only a subclass
 * override reacts to them. setText replaces the message, and needCreateBtn shows or removes the
 * button.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

open class NoneRecommendGroupCell(context: Context): FrameLayout(context) {

    init {
        View.inflate(context, R.layout.none_recommend_group_cell_layout, this)

        // The message uses a fixed ARGB grey, not a theme colour, so it does not follow theme
        // changes.
        findViewById<TextView>(R.id.tv).setTextColor(0xffb2b2b2.toInt())

        findViewById<TextView>(R.id.createBtn).setText(LocaleController.getString("CreateLocationGroup", R.string.CreateLocationGroup))
        findViewById<TextView>(R.id.createBtn).setTextColor(Theme.getColor("key_global_theme_color"))
        findViewById<TextView>(R.id.createBtn).setOnClickListener { onClick(it) }
    }

    /**
     * Does nothing by default. Subclasses override it to handle taps on the create button.
     */
    open fun onClick(v: View) {

    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tv).text = text
    }

    fun needCreateBtn(need: Boolean) {
        findViewById<TextView>(R.id.createBtn).visibility = if (need) View.VISIBLE else View.GONE
    }

}
