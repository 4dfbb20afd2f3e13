/*
 * Prepares display strings for one asset row from a Balance when the view model is constructed. It
 * rewrites the balance_convert and balance fields of the given Balance in place.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableField
import java.math.BigDecimal
import org.welnovel.ui.wallet.model.WalletMainInfo.Assets.Balance
import org.welnovel.ui.wallet.model.formatCurrency
import org.welnovel.ui.wallet.model.currencyConf
import org.welnovel.ui.wallet.model.precisionConf

class AssetItemViewModel(val data: Balance) {
    val coinName = ObservableField<String>("")
    val coinIcon = ObservableField<String>("")
    val coinCount = ObservableField<String>("")
    val coinPrice = ObservableField<String>("")

    init {
        coinName.set(data.coin_type)
        coinIcon.set(data.pic_url)
        // The formatted value replaces the field, so every later read of data.balance_convert sees
        // the formatted text.
        if (data.balance_convert.isNotEmpty()) {
            data.balance_convert = formatCurrency(data.balance_convert)
        }
        coinPrice.set("≈ " + data.balance_convert)

        // The currency symbol is inserted only when currencyConf has an entry for this currency,
        // giving "≈ " followed by the symbol and the amount.
        val conf = currencyConf[data.currency]
        if (conf != null) {
            coinPrice.set("≈ " + conf.symbol + data.balance_convert)
        }

        // Rounds half-up to the coin's precision limit, or to 2 places when no entry exists. For
        // example, "1.23456" with a limit of 4 becomes "1.2346". An empty balance is left
        // unchanged.
        if (data.balance.isNotEmpty()) {
            val decimal = BigDecimal(data.balance)
            val precision = precisionConf[data.coin_type]
            val roundScale = precision?.limit?.toInt() ?: 2
            val balance = decimal.setScale(roundScale, BigDecimal.ROUND_HALF_UP).toPlainString()
            data.balance = balance
        }

        coinCount.set(data.balance)
    }
}
