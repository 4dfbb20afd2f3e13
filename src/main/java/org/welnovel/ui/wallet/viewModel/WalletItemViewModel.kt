/*
 * Presents one wallet address as a selectable row. The title and subtitle are taken once from the
 * nickname and address at construction, and visibility follows the selected flag. Each colour or
 * icon getter checks the dark theme each time it is called.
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
import org.welnovel.ui.wallet.model.WalletAddressRes.WalletAddress as AddressItem

class WalletItemViewModel(val context: Context, val data: AddressItem, val isselected:Boolean) {
    val title = ObservableField<String>("")
    val subtitle = ObservableField<String>("")
    val visibility:Int;
    init {
       // Selected rows get View.VISIBLE and all others get View.GONE, so a bound view takes no
       // space when its row is not selected.
       visibility = if(isselected) View.VISIBLE else View.GONE;
        title.set(data.nickname)
        subtitle.set(data.address)
    }

    fun getSecondaryColor(): Int {
        return if (Theme.isDarkTheme()) Color.parseColor("#87839F") else context.resources.getColor(R.color.color787878)
    }

    fun getDividerColor(): Int {
        return Color.parseColor(if (Theme.isDarkTheme()) "#4A4C63" else "#E6E6E6")
    }

    fun getPrimaryColor(): Int {
        return if (Theme.isDarkTheme()) Color.parseColor("#312F4F") else context.resources.getColor(R.color.colorffffff)
    }

    fun getTitleColor(): Int {
        return if (Theme.isDarkTheme()) context.resources.getColor(R.color.colorffffff) else context.resources.getColor(R.color.color323232)
    }
    /**
     * In the light theme the select icon is tinted with a fixed colour. In the dark theme it is
     * returned untinted.
     */
    fun getIcon(): Drawable {
        return if (!Theme.isDarkTheme()) {
           BitmapUtils.setDrawableColor(context.resources.getDrawable(R.drawable.icon_dw_currency_select), Color.parseColor("#007EE5"))
        } else{
            context.resources.getDrawable(R.drawable.icon_dw_currency_select);
        }
    }
}
