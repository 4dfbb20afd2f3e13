/*
 * Turns one Quote into observable display values for a market row: a styled symbol/base title, a
 * shortened volume, a fiat price, the raw current price and a signed gain with its up/down flag.
 * The fields change only inside updateDisplay, so it must be called again after quote is set or
 * replaced. The fiat price depends on fullWalletInfo, using the first currency_conf entry with
 * state 1 and cny_rate.
 */
package org.welnovel.ui.wallet.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.wallet.model.Quote
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.currencyConf
import org.welnovel.ui.wallet.model.WalletMainInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class QuoteItemViewModel(var quote: Quote) {

    val pair: ObservableField<CharSequence> = ObservableField("")

    private val decimalFormat = DecimalFormat("0.00")

    private val tenThousand = BigDecimal(10000)

    private val hundredMillion = BigDecimal(100000000)

    private val thousand = BigDecimal(1000)

    private val million = BigDecimal(1000000)

    val amountStr = ObservableField("")

    val price = ObservableField("")

    val gainStr = ObservableField("")

    val curprice = ObservableField("")

    val trend = ObservableBoolean()

    fun updateDisplay() {
        val title = SpannableString(quote.symbol + " /" + quote.base)
        // The spans start after the symbol and cover " /base", tinting it with a fixed color int
        // and drawing it at 12dp; the symbol keeps the default style.
        title.setSpan(ForegroundColorSpan(-6842471), quote.symbol.length, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.setSpan(AbsoluteSizeSpan(12, true), quote.symbol.length, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.pair.set(title)

        var volume = LocaleController.getString("Volume", R.string.Volume)
        try {
            val vol = BigDecimal(quote.vol)
            // Chinese locales group by 100,000,000 and 10,000 with the YI and WAN strings; other
            // locales group by 1,000,000 and 1,000 with M and K. For example, a vol of "2500000"
            // gives 2.50M, or 250.00 plus the WAN string in Chinese. The comparisons are strict,
            // so exactly 10000 prints as "10000.00".
            if (LocaleController.getInstance().isChinese) {
                if (vol.compareTo(hundredMillion) > 0) {
                    volume += " " + vol.divide(hundredMillion, 2, RoundingMode.HALF_UP).toPlainString() + LocaleController.getString("YI", R.string.YI)
                } else if (vol.compareTo(tenThousand) > 0) {
                    volume += " " + vol.divide(tenThousand, 2, RoundingMode.HALF_UP).toPlainString() + LocaleController.getString("WAN", R.string.WAN)
                } else {
                    volume += " " + decimalFormat.format(vol)
                }
            } else {
                if (vol.compareTo(million) > 0) {
                    volume += " " + vol.divide(million, 2, RoundingMode.HALF_UP).toPlainString() + "M"
                } else if (vol.compareTo(thousand) > 0) {
                    volume += " " + vol.divide(thousand, 2, RoundingMode.HALF_UP).toPlainString() + "K"
                } else {
                    volume += " " + decimalFormat.format(vol)
                }
            }
        } catch (e: Exception) {
            // If quote.vol does not parse as a number, the label is shown without any amount.
            volume = volume.toString()
        }
        amountStr.set(volume)

        var fiatPrice = ""
        try {
            // Takes the first configuration whose state is 1, or stays null if none has it.
            var currencyConf: WalletMainInfo.CurrencyConf? = null
            val iterator = fullWalletInfo.currency_conf.iterator()

            while (iterator.hasNext()) {
                val conf = iterator.next()
                if (conf.state == 1) {
                    currencyConf = conf
                    break
                }
            }
            val price = BigDecimal(quote.curprice)
            // Only a CNY configuration divides by cny_rate: a curprice of 70 with a rate of 7
            // gives the configured symbol plus "10.00". Any other case shows "$" with the
            // unconverted price.
            if (currencyConf != null && currencyConf.currency == "CNY") {
                fiatPrice = currencyConf.symbol + decimalFormat.format(price.divide(BigDecimal(fullWalletInfo.cny_rate), 2, RoundingMode.HALF_UP))
            } else {
                fiatPrice = "$" + decimalFormat.format(price)
            }
        } catch (e: Exception) {

        }
        price.set(fiatPrice)
        curprice.set(quote.curprice)
        // A gain of exactly 0 counts as up and gets a "+" prefix.
        gainStr.set((if (quote.gain >= 0) "+" else "") + quote.gain + "%")
        trend.set(quote.gain >= 0)
    }
}
