/*
 * Backs the wallet asset screen with observable fields for the total balance, its currency, the
 * hide state and broadcast messages. Asset data arrives through setAssets or updateAssets, both of
 * which re-read the persisted hide flag and then call updateDisplay to fill balanceText and
 * currencyText. Currency switching cycles through the list given to setCurrencies, and each change
 * sends a request whose result posts walletCurrencyChanged and asks WalletHelper for fresh assets.
 * Click handlers push new fragments onto the hosting ActionBarFragment.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import androidx.core.util.Consumer
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.math.BigDecimal
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.config.ConfigPreferences
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.wallet.AssetDetailActivity
import org.welnovel.ui.wallet.CreateQrCodeActivity
import org.welnovel.ui.wallet.MyAssetActivity
import org.welnovel.ui.walletactivities.WalletFragment
import org.welnovel.ui.walletactivities.WalletHomeFragment
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.WalletMainInfo.Assets
import org.welnovel.ui.wallet.model.WalletMainInfo.Assets.Balance
import org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast
import org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast.WalletBroadcastInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.utils.WalletHelper

class AssetViewModel2(
    val context: ActionBarFragment,
    mine: Boolean = false
) {
    private val logTag = "AssetViewModel"

    /**
     * Read once at construction, so the preferences and notification center below stay tied to
     * this account for the object's lifetime.
     */
    private val currentAccountId = UserConfig.selectedAccount
    val prefs = ConfigPreferences.getInstance(currentAccountId).mainConfig
    val isMine = ObservableBoolean(mine)
    val showInfo = ObservableBoolean(false)
    val hideBalance = ObservableBoolean(prefs.getBoolean(PREF_KEY_HIDE_STATE, false))   // true = show ****
    val isEnabled = ObservableBoolean(true)
    val balanceText = ObservableField("")       // sum balance
    val currencyText = ObservableField("")      // sum currency
    val countdownTime = ObservableInt(5000)
    val infoList = ObservableArrayList<WalletBroadcastInfo>()
    /**
     * Data binding hands link clicks here, and they open in Browser using the fragment's parent
     * activity.
     */
    val urlClickListener = Consumer<String> { url -> openUrl(this, url) } // open web url

    private var assets: Assets? = null
    private var currentCurrencyIndex = 0
    private var currencies = ArrayList<WalletCurrencyRes.CurrencyListData>()

    companion object {
        const val PREF_KEY_HIDE_STATE = "AssetHideState"

        private fun openUrl(viewModel: AssetViewModel2, url: String) {
            Browser.open(viewModel.context.parentActivity, url)
        }

        /**
         * Handles the response of a currency change request
         */
        private fun onCurrencyChanged(viewModel: AssetViewModel2, context: ActionBarFragment, args: Array<Any?>?) {
            // Expects the first argument to be a WalletChangeCurrencyRs; a null or empty array, or
            // a null first element, leaves everything unchanged.
            if (args.isNullOrEmpty())
                return
            val data = args[0] ?: return
            val d = data as WalletChangeCurrencyRs
            NotificationCenter.getInstance(viewModel.currentAccountId)
                    .postNotification(NotificationCenter.walletCurrencyChanged, d.coin_detail)
            // Asks for the assets again so the totals are fetched in the newly chosen currency.
            WalletHelper.requestAssets(viewModel.currentAccountId, context)
        }
    }

    fun setAssets(assets: Assets, changed: Boolean) {
        // Must be assigned before updateBalanceSum, which writes the computed total into
        // this.assets rather than the parameter.
        this@AssetViewModel2.assets = assets
        updateBalanceSum(assets)
        hideBalance.set(prefs.getBoolean(PREF_KEY_HIDE_STATE, false))
        updateDisplay()
    }
    /**
     * Update the balance sum amount in the asset info which is used to show the total balance amount
     */
    private fun updateBalanceSum(assets: Assets) {
        val balances = assets.balance
        var sum = BigDecimal.ZERO
        // Adds coin_sum strings with BigDecimal to avoid floating point error, e.g. "1.5" and
        // "2.25" give 3.75; a non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException.
        balances.forEach { sum += BigDecimal(it.coin_sum) }
        // toPlainString keeps the total free of exponent notation, so 1E+3 is shown as "1000".
        this.assets?.sum?.balance_sum = sum.toPlainString()
    }

    /**
     * Update the sum balance
     */
    private fun updateDisplay() {
        balanceText.set(
            if (hideBalance.get()) {
                // show "****"
                "****"
            } else {
                // show the amount
                assets?.sum?.balance_sum ?: "0.0"
            }
        )
        // The currency is blanked together with the amount, so a hidden balance shows neither.
        currencyText.set(if (hideBalance.get()) "" else (assets?.sum?.currency ?: ""))
    }

    fun onCurrencyClick() {
        // Outside the user's own asset view the click opens MyAssetActivity instead of changing
        // the currency.
        if (!isMine.get()) {
            context.isFragmentInStack(MyAssetActivity())
            return
        }
        switchCurrency(context)
    }

    /**
     * Toggle the display text for the sum amount
     */
    fun toggleHideState() {
        hideBalance.set(hideBalance.get().not())
        // Persisted so that later setAssets and updateAssets calls, which reload this flag, keep
        // the user's choice.
        prefs.edit()
            .putBoolean(PREF_KEY_HIDE_STATE, hideBalance.get())
            .apply()
        // Posts the shared fullWalletInfo.assets under walletAssetsUpdated whenever the hide state
        // flips.
        NotificationCenter.getInstance(currentAccountId)
            .postNotification(NotificationCenter.walletAssetsUpdated, fullWalletInfo.assets)
        updateDisplay()
    }

    fun openReceive() {
        context.isFragmentInStack(WalletFragment())
    }

    fun openTransfer() {
        context.isFragmentInStack(CreateQrCodeActivity())
    }

    fun openSettings() {
        context.isFragmentInStack(QrScanActivity())
    }

    fun openAssetPage() {
        context.isFragmentInStack(WalletHomeFragment())
    }

    fun switchCurrency(context: ActionBarFragment) {
        // select the next...
        if (currentCurrencyIndex >= currencies.size - 1) {
            currentCurrencyIndex = 0
        } else {
            currentCurrencyIndex++
        }
        if (currentCurrencyIndex in currencies.indices) {
            // send request
            val currency = currencies[currentCurrencyIndex].currency
            WalletHelper.requestCurrencyDetail(currentAccountId, context, currency) { data ->
                onCurrencyChanged(this, context, data)
            }
        }
    }

    fun openCoinDetail(asset: Balance) {
        val args = Bundle()
        args.putString("coinType", asset.coin_type)
        // The detail page receives focus as a boolean, true only when focus equals 1.
        args.putBoolean("focused", asset.focus == 1)
        val assetDetailFragment = AssetDetailActivity()
        assetDetailFragment.arguments = args
        context.isFragmentInStack(assetDetailFragment)
    }

    fun updateAssets(assets: Assets, broadcast: WalletBroadcast?) {
        this@AssetViewModel2.assets = assets
        hideBalance.set(prefs.getBoolean(PREF_KEY_HIDE_STATE, false))
        // A null broadcast leaves showInfo, infoList and countdownTime as they were.
        broadcast?.let {
            showInfo.set(it.state == 1) // true if state == 1
            infoList.clear()
            infoList.addAll(it.info) // update list
            // Multiplies by 1000, so a time of 5 gives 5000, the same as the initial value.
            countdownTime.set(it.time * 1000)
        }
        updateDisplay()
    }

    fun setCurrencies(currencyList: ArrayList<WalletCurrencyRes.CurrencyListData>) {
        currencies = currencyList
        currencyList.forEach {
            // Picks the last entry whose currency equals the displayed currencyText, so the next
            // switchCurrency moves to the entry after it. While the balance is hidden,
            // currencyText is "", so the previous index is kept unless an entry's currency is also
            // "".
            if (it.currency == currencyText.get()) {
                currentCurrencyIndex = currencyList.indexOf(it)
            }
        }
    }
}
