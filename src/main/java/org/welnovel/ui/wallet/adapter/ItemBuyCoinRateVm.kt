/*
 * Formats the localized buyCoinRateText once at construction with the pay type's name, symbol and
 * rateAmount. It exposes that text and a themed colour for binding.
 */
package org.welnovel.ui.wallet.adapter

import androidx.databinding.ObservableField

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class ItemBuyCoinRateVm(val type: BuyCoinPayType) {
    var rateText: ObservableField<String>
    val mainTextColor = Theme.getColor("key_buy_coin_main_text")

    init {
        val rateText = LocaleController.getString("buyCoinRateText",R.string.buyCoinRateText)
        val text = String.format(rateText, type.name, type.symbol, type.rateAmount)
        this.rateText = ObservableField(text)
    }
}
