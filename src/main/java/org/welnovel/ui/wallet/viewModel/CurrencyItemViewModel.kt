/*
 * Backs one row of the currency picker through data binding. The constructor copies the picture
 * name, coin name and value out of CurrencyPickerData into observable fields and derives the
 * visibility flags from them once, so later changes to those fields leave the flags as they were.
 * The colour and drawable getters reread the theme on every call.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import org.welnovel.messenger.R
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.CurrencyPickerData

class CurrencyItemViewModel(
    val c: Context,
    val isselected: Boolean,
    val data: CurrencyPickerData
) {

    val selectionFlag = 0

    private var iconContext: Context? = c
    val icon: ObservableField<String> = ObservableField(data.pic_url)
    /**
     * A picture name starting with "icon_" names a bundled drawable, so the placeholder shows and
     * the default icon hides; any other name, or null, does the reverse.
     */
    val defaultIconVisibility = if (this.icon.get()?.startsWith("icon_") == true) View.GONE else View.VISIBLE
    val iconPlaceholderVisibility = if (this.icon.get()?.startsWith("icon_") == true) View.VISIBLE else View.GONE
    val coinName: ObservableField<String> = ObservableField(data.coin_name)
    val value = ObservableField(data.value)

    val selectedVisibility = if (isselected) View.VISIBLE else View.GONE

    /**
     * A null value counts as -1.0 and hides the value; otherwise the string must parse as a
     * Double, and "0" shows.
     */
    val valueVisibility = if ((value.get()?.toDouble() ?: -1.0) >= 0) View.VISIBLE else View.GONE

    fun loadIcon(): Drawable {
        // getIdentifier yields 0 for an unknown name, which falls back to icon_default.
        val resid = iconContext?.resources?.getIdentifier(icon.get(), "drawable", iconContext?.packageName) ?: 0
        return iconContext?.resources?.getDrawable(if (resid == 0) R.drawable.icon_default else resid)!!
    }

    val nameColor: Int
        get() = iconContext!!.resources.getColor(if (Theme.isDarkTheme()) R.color.color787878 else R.color.colorb2b2b2)

    val borderColor: Int
        get() = Color.parseColor(if (Theme.isDarkTheme()) "#4A4C63" else "#E6E6E6")

    val selectedIcon: Drawable
        get() = if (!Theme.isDarkTheme()) {
            // Only the light theme tints the selection mark; the dark theme keeps the drawable's
            // own colours.
            BitmapUtils.setDrawableColor(c.resources.getDrawable(R.drawable.icon_dw_currency_select), Color.parseColor("#007EE5"))
        } else c.resources.getDrawable(R.drawable.icon_dw_currency_select)

    val labelColor: Int
        get() = iconContext!!.resources.getColor(if (Theme.isDarkTheme()) R.color.colorffffff else R.color.color323232)
}
