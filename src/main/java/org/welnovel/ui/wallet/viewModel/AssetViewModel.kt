/*
 * Backs the wallet asset card with data-binding observables: it keeps the latest
 * WalletMainInfo.Assets and shows either the total balance with its currency or a mask, depending
 * on a hide flag stored in the account's preferences. updateAssets and refreshAssets store new
 * assets, reload that flag and rewrite the balance text, and refreshAssets first recomputes the
 * total from the per-coin amounts. Most click handlers open another screen through the owning
 * fragment's presentFragment. When myAsset is set, a click on the asset instead cycles the display
 * currency: the currency list is fetched once, a wrap-around index advances, and that currency's
 * detail is requested, which then posts walletCoinDetailUpdated and requests the assets again.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.util.Consumer
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.config.ConfigPreferences
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.pwdRp.PwdRpActivity
import org.welnovel.ui.wallet.AssetDetailActivity
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.CreateQrCodeActivity
import org.welnovel.ui.wallet.WithdrawActivity
import org.welnovel.ui.walletactivities.WalletFragment
import org.welnovel.ui.walletactivities.WalletHomeFragment
import org.welnovel.ui.wallet.MyAssetActivity
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.utils.WalletHelper
import java.math.BigDecimal

class AssetViewModel(
    val context: ActionBarFragment,
    mine: Boolean = false,
) {
    private val tag = "AssetViewModel"
    /**
     * Read once at construction, so the preferences and the NotificationCenter instance used below
     * stay those of the account selected when this object was made.
     */
    private val walletType = UserConfig.selectedAccount
    val prefs: SharedPreferences = ConfigPreferences.getInstance(walletType).mainConfig
    /**
     * Filled lazily by switchCurrency and then kept; because the first switch advances the index
     * before use, a three-entry list is visited in the order 1, 2, 0, 1.
     */
    private var currencies: ArrayList<WalletCurrencyRes.CurrencyListData> = arrayListOf<WalletCurrencyRes.CurrencyListData>()
    private var currencyIndex = 0

    val myAsset = ObservableBoolean(mine)

    val showAnnouncement = ObservableBoolean(false)

    //余额
    val hideAsset = ObservableBoolean(prefs.getBoolean(ASSET_HIDE_STATE_KEY, false))

    //资产信息  币种和数量
    private var assetsInfo: WalletMainInfo.Assets? = null

    val showReceiveMoney = ObservableBoolean(true)
    val assetValue = ObservableField<String>()
    val assetUnit = ObservableField<String>()

    /**
     * Milliseconds: 5000 until a broadcast arrives, then its time in seconds times 1000.
     */
    val broadcastAnimDelay = ObservableInt(5 * 1000)
    val broadcasts = ObservableArrayList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>()
    val onBroadcastClick = Consumer<String> { url -> openUrl(url) }

    companion object {
        const val ASSET_HIDE_STATE_KEY = "AssetHideState"
    }

    /**
     * With no assets or no sum yet, the card shows "0.0" with an empty currency.
     */
    private fun updateBalanceText() {
        val currency = assetsInfo?.sum?.currency ?: ""
        val balance = assetsInfo?.sum?.balance_sum ?: "0.0"
        // When hidden, the mask replaces the amount and the currency is left out.
        assetUnit.set(if (hideAsset.get()) "" else currency)
        assetValue.set(if (hideAsset.get()) "****" else balance)
    }

    /**
     * Adds every coin_sum exactly with BigDecimal, for example "1.10" and "2.205" give "3.305";
     * the result goes into assetsInfo's sum, so assetsInfo must already hold these assets, and a
     * non-numeric coin_sum throws NumberFormatException.
     */
    private fun sumBalances(assets: WalletMainInfo.Assets) {
        var bd = BigDecimal.ZERO
        assets.balance.forEach {
            bd += BigDecimal(it.coin_sum)
        }
        assetsInfo?.sum?.balance_sum = bd.toPlainString()
    }

    private fun openUrl(url: String){
        Browser.openUrl(context.parentActivity, url)
    }

    /**
     * An absent or empty result is ignored; otherwise the first element is cast to
     * WalletChangeCurrencyRs, and a different type throws ClassCastException.
     */
    private fun onCurrencyChanged(context: ActionBarFragment, os: Array<Any>?) {
        if ((os?.size ?: 0) <= 0) return
        val rs = os?.get(0) ?: return
        val currencyInfo = rs as WalletChangeCurrencyRs
        NotificationCenter.getInstance(walletType).postNotificationName(NotificationCenter.walletCoinDetailUpdated, currencyInfo.coin_detail)
        WalletHelper.requestAssets(walletType, context)
    }

    fun onAssetClicked() {
        if (!myAsset.get()) {
            context.presentFragment(MyAssetActivity())
        } else {
            switchCurrency(context)
        }
    }

    /**
     * The flag is flipped and saved with apply, which writes in the background.
     * walletAssetsUpdated is posted with the global fullWalletInfo.assets so other listeners
     * redraw, and this card's text is rewritten last.
     */
    fun onAssetHideIconClicked() {
        hideAsset.set(!hideAsset.get())
        prefs.edit()
            .putBoolean(ASSET_HIDE_STATE_KEY, hideAsset.get())
            .apply()
        NotificationCenter.getInstance(walletType).postNotificationName(NotificationCenter.walletAssetsUpdated, fullWalletInfo.assets)
        updateBalanceText()
    }

    fun onChargeClicked() {
        context.presentFragment(ChargeActivity())
    }

    fun onWithdrawClicked() {
        context.presentFragment(WithdrawActivity())
    }

    fun openTransactions() {
        context.presentFragment(WalletFragment())
    }

    fun openPasswordPage() {
        context.presentFragment(PwdRpActivity())
    }

    fun onReceiveMontyClicked() {
        context.presentFragment(CreateQrCodeActivity())
    }

    fun onScanClicked() {
        context.presentFragment(QrScanActivity())
    }

    fun openExchange() {
        context.presentFragment(WalletHomeFragment())
    }

    /**
     * If the list request returns nothing usable, the callback does nothing and the next click
     * requests the list again.
     */
    fun switchCurrency(context: ActionBarFragment) {
        // The currencies are asked for on the first switch, which runs again once they came.
        if (currencies.isEmpty()) {
            WalletHelper.requestCurrencyList(walletType, context) { os ->
                val list = os?.getOrNull(0) as? ArrayList<WalletCurrencyRes.CurrencyListData>
                if (!list.isNullOrEmpty()) {
                    currencies = list
                    switchCurrency(context)
                }
            }
            return
        }
        // The index wraps to 0 after the last entry; for a one-entry list it stays at 0.
        if (currencyIndex >= currencies.size - 1) {
            currencyIndex = 0
        } else {
            currencyIndex++
        }
        // The list is not empty here, so this guard only keeps the index in range.
        if (currencyIndex < 0 || currencyIndex >= currencies.size) return
        val currency = currencies[currencyIndex]
        WalletHelper.requestCurrencyDetail(walletType, context, currency.currency) { os ->
            onCurrencyChanged(context, os)
        }
    }

    /**
     * The coin is passed only as the "coinType" argument of the detail screen.
     */
    fun toAssetDetail(asset: WalletMainInfo.Assets.Balance) {
        val assetDetail = AssetDetailActivity()
        val bundle = Bundle()
        bundle.putString("coinType", asset.coin_type)
        assetDetail.arguments = bundle
        context.presentFragment(assetDetail)
    }

    /**
     * A null broadcast leaves the previous announcement flag and list unchanged; state 1 shows the
     * announcement, and time 3 gives a 3000 ms delay.
     */
    fun updateAssets(assets: WalletMainInfo.Assets, broadcast: WalletMainInfo.WalletBroadcast?){
        this.assetsInfo = assets
        hideAsset.set(prefs.getBoolean(ASSET_HIDE_STATE_KEY, false))

        if (broadcast != null) {
            showAnnouncement.set(broadcast.state == 1)
            broadcasts.clear()
            broadcasts.addAll(broadcast.info)
            broadcastAnimDelay.set(broadcast.time * 1000)
        }
        updateBalanceText()
    }

    /**
     * The total is summed before the text is rewritten, so the card shows the new total.
     */
    fun refreshAssets(assets: WalletMainInfo.Assets, refresh: Boolean){
        this.assetsInfo = assets
        sumBalances(assets)
        hideAsset.set(prefs.getBoolean(ASSET_HIDE_STATE_KEY, false))
        updateBalanceText()
    }
}
