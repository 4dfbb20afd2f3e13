/*
 * Turns one coin record into observable display strings and flags for a bound item. update stores
 * the record, formats the price and the unsigned change through the shared formatter, and looks up
 * the currency symbol by the record's lc key. It also sets the up and down flags. Which colour
 * marks rising and which marks falling depends on the account's quotation setting: a value of 1
 * makes rising use the red key, and any other value makes rising use the green key. The setting
 * and both colours are read again on every update, so a changed setting takes effect at the next
 * update.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.math.BigDecimal
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail
import org.welnovel.ui.wallet.model.formatWalletBigDecimalToString
import org.welnovel.ui.wallet.model.currencyConf

class WalletFocusViewModel {
    val coin = ObservableField<String>("")
    val symbol = ObservableField<String>("")
    val price = ObservableField<String>("")
    val trendsPercent = ObservableField<String>("")
    val trends = ObservableField<String>("")
    val picUrl = ObservableField<String>("")
    val trendsUp = ObservableBoolean(false)
    val trendsDown = ObservableBoolean(false)
    val balance = ObservableField<String>("")
    val quotationStyle = ObservableInt(AccountConfig.getInstance(UserConfig.selectedAccount).getWalletQuotationKey())
    val upColorKey = ObservableInt(Theme.getColor(if (quotationStyle.get() == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen"))
    val downColorKey = ObservableInt(Theme.getColor(if (quotationStyle.get() == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed"))
    var detail: CoinDetail? = null
    fun update(data: CoinDetail) {
        detail = data
        coin.set(data.coin)
        // An empty price or change string leaves the previously formatted value in place. A
        // non-empty string that is not a number makes BigDecimal throw NumberFormatException.
        if (data.price.length > 0) {
            val new = BigDecimal(data.price)
            price.set(formatWalletBigDecimalToString(new))
        }

        if (data.balance.length > 0) {
            balance.set(LocaleController.formatString(R.string.CoinHold, data.balance))
        }
        // An unknown lc key leaves the symbol unchanged, so it keeps the previous record's symbol.
        val conf = currencyConf[data.lc]
        if (conf != null) {
            symbol.set(conf.symbol)
        }
        // The minus sign is stripped, so "-1.25" shows as "1.25". Direction is shown through
        // trendsUp and trendsDown.
        trendsPercent.set(data.trends_percent.replace("-", ""))
        if (data.trends.length > 0) {
            val new = BigDecimal(data.trends.replace("-", ""))
            trends.set( formatWalletBigDecimalToString(new))
        }
        picUrl.set(data.pic_url)
        // trendsUp depends only on trends_state, while trendsDown depends only on the minus signs.
        // For one record, both can therefore be true or both false.
        trendsUp.set(data.trends_state == 1)
        // trendsDown is true when the change or its percentage carries a minus sign.
        trendsDown.set(data.trends_percent.startsWith("-") || data.trends.startsWith("-"))
        quotationStyle.set(AccountConfig.getInstance(UserConfig.selectedAccount).getWalletQuotationKey())
        upColorKey.set(Theme.getColor(if (quotationStyle.get() == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen"))
        downColorKey.set(Theme.getColor(if (quotationStyle.get() == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed"))
    }
}
