/*
 * Holds the observable fields for one watchlist row and fills them from a CoinDetail in update,
 * which can be called again to refresh the row in place. Minus signs are stripped from the trend
 * values, so direction is carried only by coinQuotationRise. The account's walletQuotationKey
 * decides which theme color goes into itemQuotationRed and which into itemQuotationGreen: key 1
 * keeps the names as they read, and any other key swaps the two. chartData and showButton are set
 * only by the two-argument constructor.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import java.math.BigDecimal

import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.MainConfig
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail
import org.welnovel.ui.wallet.model.WalletMainInfo.CurrencyConf
import org.welnovel.ui.wallet.model.currencyConf
import org.welnovel.ui.wallet.model.formatWalletBigDecimalToString

class FocusItemViewModel() {

    var data: CoinDetail? = null
    val coinName = ObservableField<String>("")
    val coinPriceUnit = ObservableField<String>("")
    val coinPrice = ObservableField<String>("")
    val coinQuotationPercent = ObservableField<String>("")
    val coinQuotation = ObservableField<String>("")
    val coinIcon = ObservableField<String>("")
    val coinQuotationRise = ObservableBoolean(false)
    val coinQuotationColor = ObservableBoolean(false)
    val quotation = ObservableInt(MainConfig.getInstance(UserConfig.selectedAccount).walletQuotationKey)
    /**
     * These initial colors follow the same key rule as in update, so a row built with the
     * no-argument constructor already has colors.
     */
    val itemQuotationRed = ObservableInt(Theme.getColor(if (quotation.get() == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen"))
    val itemQuotationGreen = ObservableInt(Theme.getColor(if (quotation.get() == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed"))
    val chartData = ObservableField<CoinDetail>()
    val showButton = ObservableBoolean(false)

    /**
     * A watchlist row of the wallet screen; the trailing row (isLast) shows only the add button.
     */
    constructor(data: CoinDetail, isLast: Boolean) : this() {
        update(data)
        chartData.set(data)
        showButton.set(isLast)
    }


    fun update(data: CoinDetail) {
        this.data = data
        coinName.set(data.coin)
        // An empty price leaves the previous text in place. A non-numeric price makes the
        // BigDecimal constructor throw.
        if (data.price.isNotEmpty()) {
            coinPrice.set(formatWalletBigDecimalToString(BigDecimal(data.price)))
        }
        (currencyConf[data.lc] as CurrencyConf?)?.let {
            coinPriceUnit.set(it.symbol)
        }
        // For example, "-2.5" becomes "2.5", with the falling direction kept in coinQuotationRise.
        coinQuotationPercent.set(data.trends_percent.replace("-",""))
        if (data.trends.isNotEmpty()) {
            coinQuotation.set(formatWalletBigDecimalToString(BigDecimal(data.trends.replace("-",""))))
        }
        coinIcon.set(data.pic_url)
        coinQuotationRise.set(data.trends_state == 1)
        // The key is read again on each update, so a setting change takes effect on the next
        // refresh.
        quotation.set(MainConfig.getInstance(UserConfig.selectedAccount).walletQuotationKey)
        itemQuotationRed.set(Theme.getColor(if (quotation.get() == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen"))
        itemQuotationGreen.set(Theme.getColor(if (quotation.get() == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed"))
    }

}
