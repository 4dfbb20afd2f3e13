/*
 * Holds the observable display fields for one coin's price row, and bindData copies a CoinDetail
 * into them. It formats the amounts and looks up the currency symbol by the lc code. When price or
 * trends is empty, or no currency configuration matches, those fields keep their earlier values.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.math.BigDecimal
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail
import org.welnovel.ui.wallet.model.WalletMainInfo.CurrencyConf
import org.welnovel.ui.wallet.model.currencyConf
import org.welnovel.ui.wallet.model.formatWalletBigDecimalToString

class CoinPriceViewModel {
    var detail: CoinDetail? = null
    val coin: ObservableField<String> = ObservableField("")
    val symbol: ObservableField<String> = ObservableField("")
    val price: ObservableField<String> = ObservableField("")
    val trendsPercent: ObservableField<String> = ObservableField("")
    val trends: ObservableField<String> = ObservableField("")
    val picUrl: ObservableField<String> = ObservableField("")
    val trendUp: ObservableBoolean = ObservableBoolean(false)

    fun bindData(data: CoinDetail) {
        detail = data
        coin.set(data.coin)
        // An empty price is skipped because BigDecimal cannot parse it; a non-numeric string would
        // throw NumberFormatException.
        if (data.price.length > 0) {
            val value = BigDecimal(data.price)
            price.set(formatWalletBigDecimalToString(value))
        }
        val conf: CurrencyConf? =
            currencyConf.get(data.lc)
        conf?.let {
            symbol.set(conf.symbol)
        }
        // Minus signs are stripped from both trend values, so "-2.5" shows as "2.5" and direction
        // comes only from trendUp.
        trendsPercent.set(data.trends_percent.replace("-", ""))
        if (data.trends.length > 0) {
            val value = BigDecimal(data.trends.replace("-", ""))
            trends.set(formatWalletBigDecimalToString(value))
        }
        picUrl.set(data.pic_url)
        // Only a trends_state of 1 counts as rising.
        trendUp.set(data.trends_state == 1)
    }
}
