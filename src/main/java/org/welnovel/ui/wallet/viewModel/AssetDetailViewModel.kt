/*
 * Keeps the data-bound state of one wallet asset's detail screen and turns the screen's actions
 * into fragment navigation or network calls. updateAsset must run first: it stores the coin,
 * formats the balances, builds the styled price line and trend text, and sets each action button
 * from the coin's matching CoinConf in fullWalletInfo. The charge, withdraw, transfer and K-line
 * actions read the stored coin. The currency switch loads the currency list once, then steps
 * through it on each call, posting walletChanged and reloading assets after each successful
 * change.
 */
package org.welnovel.ui.wallet.viewModel

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.math.BigDecimal
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.CoinKLineActivity
import org.welnovel.ui.wallet.FastBuyCoinActivity
import org.welnovel.ui.wallet.TransferActivity
import org.welnovel.ui.wallet.WithdrawActivity
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyRes.CurrencyListData
import org.welnovel.ui.wallet.model.WalletMainInfo.Assets.Balance
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf
import org.welnovel.ui.wallet.model.formatCurrency
import org.welnovel.ui.wallet.model.formatScale
import org.welnovel.ui.wallet.model.formatWalletBigDecimalToString
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.utils.NetworkUtils

class AssetDetailViewModel(val context: BaseWalletFragment) {
    /**
     * Null until updateAsset runs, so any action called before that passes an empty coin type.
     */
    private var currentCoin: Balance? = null

    val totalBalance = ObservableField<String>("")
    val balanceSymbol = ObservableField<String>("")

    val balance = ObservableField<String>("")
    val pendingBalance = ObservableField<String>("")

    val coinPrice = ObservableField<SpannableStringBuilder>(SpannableStringBuilder(""))
    val coinTrend = ObservableField<String>("-")
    val buyBtnText = ObservableField<String>("")
    val coinTrendStatus = ObservableBoolean()

    val quotesSupport = ObservableBoolean(false)

    /**
     * Each button stays HIDE until updateAsset finds a CoinConf for the coin.
     */
    val chargeEnable = ObservableField<BtnState>(BtnState.HIDE)
    val withdrawEnable = ObservableField<BtnState>(BtnState.HIDE)
    val transferEnable = ObservableField<BtnState>(BtnState.HIDE)
    val otcEnable = ObservableField<BtnState>(BtnState.HIDE)
    val buyEnable = ObservableField<Int>(View.GONE)

    var focused = false

    /**
     * Derived from a support flag: 1 gives ENABLE, 0 gives HIDE, and any other value gives
     * DISABLE.
     */
    enum class BtnState {
        ENABLE, DISABLE, HIDE
    }

    fun updateAsset(coin: Balance) {
        this.currentCoin = coin

        totalBalance.set(formatCurrency(coin.coin_sum))
        balanceSymbol.set(coin.currency)

        balance.set(formatScale(coin.balance, coin.coin_type))
        pendingBalance.set(formatScale(coin.balance_pending, coin.coin_type))

        // Builds the label followed by the price and currency, and colours and bolds only the
        // price digits. For example, a label of length 7 and the price "12.30" give a span from 7
        // to 12, so the currency code stays unstyled.
        val coinPrice = SpannableStringBuilder(LocaleController.getString("currentPrice", R.string.currentPrice))
        val start = coinPrice.length
        val price = formatWalletBigDecimalToString(BigDecimal(coin.price))
        val builder = coinPrice.append(price + " " + coin.currency)
        builder.setSpan(ForegroundColorSpan(Theme.getColor("key_walletAssetDetailCurrentPrice")), start, start + price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + price.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.coinPrice.set(builder)

        // A sign is added only to non-negative values: "1.5" becomes "+1.5%" and "-2" stays "-2%".
        // The status is true only when the result contains no minus sign.
        val trendBegin = if (coin.trends_percent.startsWith("-")) "" else "+"
        coinTrend.set(trendBegin + coin.trends_percent + "%")
        coinTrendStatus.set(coinTrend.get()?.contains("-") == false)

        // Takes the first config whose SYMBOL matches the coin type exactly. If none matches, all
        // four button states keep whatever values they had before.
        var coinConf: CoinConf? = null
        for (config in fullWalletInfo.coin_conf) {
            if (config.SYMBOL == coin.coin_type) {
                coinConf = config
                break
            }
        }
        if (coinConf != null) {
            chargeEnable.set(if (coinConf.RECHARGE_SUPPORTED == 1) {
                BtnState.ENABLE
            } else {
                if (coinConf.RECHARGE_SUPPORTED == 0) {
                    BtnState.HIDE
                } else {
                    BtnState.DISABLE
                }
            })

            withdrawEnable.set(if (coinConf.WITHDRAW_SUPPORTED == 1) {
                BtnState.ENABLE
            } else {
                if (coinConf.WITHDRAW_SUPPORTED == 0) {
                    BtnState.HIDE
                } else {
                    BtnState.DISABLE
                }
            })

            // Transfer is enabled if either exchange flag is 1 and hidden only when both are 0.
            // Any other combination gives DISABLE.
            transferEnable.set(
                    if (coinConf.XCHG_SUPPORTED == 1 || coinConf.XCHG_POTATO_SUPPORTED == 1) {
                        BtnState.ENABLE
                    } else {
                        if (coinConf.XCHG_SUPPORTED == 0 && coinConf.XCHG_POTATO_SUPPORTED == 0) {
                            BtnState.HIDE
                        } else {
                            BtnState.DISABLE
                        }
                    })

            otcEnable.set(if (coinConf.OTC_SUPPORTED == 1) {
                BtnState.ENABLE
            } else {
                if (coinConf.OTC_SUPPORTED == 0) {
                    BtnState.HIDE
                } else {
                    BtnState.DISABLE
                }
            })
        }

        checkSymbolSupportBuy()
    }

    /**
     * Shows the buy button with that entry's tip text when a supported symbol matches the current
     * coin, ignoring case, and returns at the first match. Each non-matching entry before it sets
     * GONE. With an empty support list, neither the visibility nor the text is changed.
     */
    private fun checkSymbolSupportBuy() {
        for (item in fullWalletInfo.buycoins_support_info.supportsymbol) {
            if (item.symbol.lowercase() == this.currentCoin?.coin_type?.lowercase()) {
                buyEnable.set(View.VISIBLE)
                buyBtnText.set(item.asserttips)
                return
            } else {
                buyEnable.set(View.GONE)
            }
        }
    }

    /**
     * Starts as an empty list, so the first changeCurrency call goes through loadCurrency.
     */
    private var currencies: ArrayList<CurrencyListData>? = arrayListOf()
    private var currentCurrencyIndex = 0
    private val currentAccount = UserConfig.selectedAccount
    private fun loadCurrency() {
        NetworkUtils.loadCurrency(currentAccount, context) {
            // Only the first element of the callback's result is used, and it is cast to the
            // currency list.
            if (it != null && it.isNotEmpty() && it[0] != null) {
                currencies = it[0] as ArrayList<CurrencyListData>
                switchCurrenty(context)
            }
        }
    }

    /**
     * Advances the index before requesting the change and wraps to 0 at the last entry. With three
     * currencies, successive calls select index 1, then 2, then 0.
     */
    private fun switchCurrenty(context: BaseFragment) {
        currencies?.let {
            if (currentCurrencyIndex >= it.size - 1) {
                currentCurrencyIndex = 0
            } else {
                currentCurrencyIndex++
            }
            // Only a non-empty result triggers the walletChanged notification with the new coin
            // detail and the asset reload. The index has already advanced whether or not the
            // request succeeds.
            NetworkUtils.changeCurrency(currentAccount, context, it[currentCurrencyIndex].currency) {
                if (it != null && it.isNotEmpty() && it[0] != null) {
                    val rs = it[0] as WalletChangeCurrencyRs
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletChanged, rs.coin_detail)
                    NetworkUtils.loadAssets(currentAccount, context)
                }
            }
        }

    }

    /**
     * Fetches the list when it is null or empty, and otherwise moves to the next currency
     * immediately.
     */
    fun changeCurrency() {
        if (currencies == null || currencies?.size == 0) {
            loadCurrency()
        } else {
            switchCurrenty(context)
        }
    }

    //快速买币页面
    fun toFastBuyCoin() {
        context.presentFragment(FastBuyCoinActivity())
    }

    /**
     * Charge, withdraw and transfer each pass the stored coin type under the key "coinType".
     */
    fun charge() {
        context.presentFragment(ChargeActivity().also {
            val bundle = Bundle()
            bundle.putString("coinType", currentCoin?.coin_type ?: "")
            it.arguments = bundle
        })
    }

    fun withdraw() {
        context.presentFragment(WithdrawActivity().also {
            val bundle = Bundle()
            bundle.putString("coinType", currentCoin?.coin_type ?: "")
            it.arguments = bundle
        })
    }

    fun transfer() {
        context.presentFragment(TransferActivity().also {
            val bundle = Bundle()
            bundle.putString("coinType", currentCoin?.coin_type ?: "")
            it.arguments = bundle
        })
    }

    fun otc() {
        if (context != null) {
            NetworkUtils.requestAndOpenOTC(context)
        }
    }

    /**
     * Does nothing unless quotesSupport is true. A QUOTES_SUPPORTED value of 2 shows the
     * maintenance tips instead of opening the chart.
     */
    fun openKLinePage() {
        if (quotesSupport.get()) {
            val coinConf: CoinConf? = getCoinConf(currentCoin?.coin_type ?: "")
            //特殊币种需要提示
            if (coinConf != null && coinConf.QUOTES_SUPPORTED == 2) {
                context.showAlertDialog(fullWalletInfo.exchange_maintain_tips)
                return
            }
            context.presentFragment(CoinKLineActivity().also {
                it.arguments = Bundle()
                // The chart page gets its coin under "coin_type", which is a different key from
                // the other pages, along with the current focused flag.
                it.arguments.putString("coin_type", currentCoin?.coin_type)
                it.arguments.putBoolean("focused", focused)
            })
        }
    }
}
