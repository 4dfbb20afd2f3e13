/*
 * Exposes one saved wallet address, its nickname and address, to data binding, together with
 * colors and a selection icon that depend on the theme. Every getter checks Theme.isDarkTheme()
 * when it is called, so a theme change only shows after the item is bound again. Selection is
 * fixed when the object is built.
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
import org.welnovel.ui.wallet.model.WalletAddressRes

class AddressItemViewModel(val context: Context, val data: WalletAddressRes.WalletAddress, val isselected: Boolean) {
    val nickName = ObservableField<String>("")
    val address = ObservableField<String>("")
    val selectedIconVisibility: Int
    init {
        nickName.set(data.nickname)
        address.set(data.address)
        // Set once from isselected. GONE, unlike INVISIBLE, also frees the icon's layout space,
        // and a later selection change needs a new instance.
        selectedIconVisibility = if(isselected) View.VISIBLE else View.GONE
    }

    fun getItemBgColor():Int {
        return if(Theme.isDarkTheme()){
           Color.parseColor("#312F4F")
        }else{
            context.resources.getColor(R.color.colorffffff)
        }
    }

    fun getNameTextColor():Int {
        return if(Theme.isDarkTheme()){
            context.resources.getColor(R.color.colorffffff)
        }else{
            context.resources.getColor(R.color.color323232)
        }
    }

    fun getAddressTextColor():Int {
        return if(Theme.isDarkTheme()){
            Color.parseColor("#87839F")
        }else{
            context.resources.getColor(R.color.color787878)
        }
    }

    /**
     * The dark theme uses the drawable as it is, while the light theme passes it through
     * BitmapUtils.setDrawableColor with a fixed color.
     */
    fun getSelectedIcon():Drawable {
        return if(Theme.isDarkTheme()){
            context.resources.getDrawable(R.drawable.icon_dw_currency_select)
        }else{
            BitmapUtils.setDrawableColor(context.resources.getDrawable(R.drawable.icon_dw_currency_select), Color.parseColor("#007EE5"))
        }
    }

    fun getDividerColor():Int {
       // Unlike the other getters, this one uses a literal color in both themes and no resource.
       return Color.parseColor(if(Theme.isDarkTheme())"#4A4C63" else "#E6E6E6")
    }

}
