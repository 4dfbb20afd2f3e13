/*
 * Builds the display values for one row of a currency picker from a CurrencyPickerData, mostly
 * computed once when the object is built. A pic_url starting with "icon_" is resolved through
 * getCoinDrawable as a local drawable; any other value is exposed for image loading, and the two
 * icon visibilities are always opposite. The check mark and the text and divider colors read
 * Theme.isDarkTheme() each time they are called, so they follow the theme in force at bind time.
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

class CurrencyPickerItemViewModel(val c: Context
                                  , val isselected: Boolean, val data: CurrencyPickerData) {
    val focused: Int = 0
    private var context: Context? = c
    val coinIcon = ObservableField<String>(data.pic_url)
    // Icons named "icon_..." are local drawables, anything else is loaded as a remote image
    val coinIconVisibility: Int = if (coinIcon.get()?.startsWith("icon_") == true) View.GONE else View.VISIBLE
    val coinDrawableVisibility: Int = if (coinIcon.get()?.startsWith("icon_") == true) View.VISIBLE else View.GONE
    val coinName = ObservableField<String>(data.coin_name)
    val coinValue = ObservableField<String>(data.value)
    val selectedIconVisibility = if (isselected) View.VISIBLE else View.GONE
    val coinValueVisibility = if ((coinValue.get()?.toDouble() ?: -1.0) >= 0) View.VISIBLE else View.GONE

    fun getCoinDrawable(): Drawable {
        // getIdentifier looks the name up among drawables in this package and yields 0 when there
        // is no match.
        val resId = if (context == null || context?.resources == null) 0 else context?.resources?.getIdentifier(coinIcon.get(), "drawable", context?.packageName) ?: 0
        // Falls back to the default icon when no drawable matches the name
        return context?.resources?.getDrawable(if (resId == 0) R.drawable.icon_default else resId)!!
    }

    fun getSelectedIcon(): Drawable {
        var drawable = if (!Theme.isDarkTheme()) {
           // Only the light theme tints the check icon blue; the dark theme uses the drawable as
           // it is.
           BitmapUtils.setDrawableColor(c.resources.getDrawable(R.drawable.icon_dw_currency_select),Color.parseColor("#007EE5"))
        } else {
            c.resources.getDrawable(R.drawable.icon_dw_currency_select)
        }
        return drawable
    }

    fun getDividerColor(): Int {
        return Color.parseColor(if (Theme.isDarkTheme()) "#4A4C63" else "#E6E6E6")
    }

    fun getTextColor(): Int {
        return context?.resources?.getColor(if (Theme.isDarkTheme()) R.color.colorffffff else R.color.color323232)!!
    }

    fun getCoinTextColor(): Int {
        return context?.resources?.getColor(if (Theme.isDarkTheme()) R.color.color787878 else R.color.colorb2b2b2)!!
    }
}
