/*
 * Runs the wallet main screen. requestInfo fetches the main info, stores it in the shared
 * fullWalletInfo and cnyRate, and hands its parts to the asset, function, focus and buy-coin view
 * models. It then subscribes to the "get_rate_ex" push, and each result goes to
 * updateWalletCoinInfo. That method rewrites prices, opens and trends in fullWalletInfo's coin
 * list and balances, then refreshes assets and posts updateFullWalleInfo. CNY conversions divide
 * by cnyRate, so pushes are only subscribed after requestInfo has set it.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import java.math.BigDecimal
import java.math.RoundingMode
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.model.CoinRealTimeMarket
import org.welnovel.ui.wallet.model.SendData
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.WalletPushRateExResult
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.toBigDecimalOrOne
import org.welnovel.ui.wallet.model.toBigDecimalOrZero
import org.welnovel.ui.wallet.utils.WalletPush

class WalletViewModelMain(
        val context: MainActivity_V2
        , private val mAssetViewModel: NewAssetViewModel
        , private val mFocusViewModel: FocusViewModelMain
        , private val mBuyCoinViewModel: BuyCoinAssetViewModel
        , private val mAdBannerVm: WalletAdVm
        , private val mFunctionViewModel: FunctionViewModelMain
) {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Filled from the fetched info's cny_rate; pushed rates for CNY entries are divided by it.
     */
    var cnyRate: String? = null
    val showFunctionArea = ObservableBoolean(false)

    var buyCoinAssetsVis = ObservableInt(View.GONE)

    fun requestInfo() {
        fetchMainInfo(context.currentAccount, {
            fullWalletInfo = it
            cnyRate = it.cny_rate
            updateWallet(it)
            // Subscribing only after fullWalletInfo and cnyRate are assigned matters because
            // updateWalletCoinInfo reads both.
            initWalletPush()
        }
                , onFailure = {

        }, doOnStart = {

        }, doOnTerminate = {

        })
    }

    /**
     * Each call creates a new dialog and overwrites loadingDialog, so dismissLoading only reaches
     * the most recent one.
     */
    fun showLoading(cancelable: Boolean = false, onDismiss: () -> Unit = {}) {
        loadingDialog = LoadingDialog(context.parentActivity)
        loadingDialog!!.setCancelable(cancelable)

        context.showDialog(loadingDialog!!, true, false) {
            onDismiss()
        }
    }

    /**
     * Returns whether a dialog was showing before dismissal. The reference is cleared, so a second
     * call returns false.
     */
    fun dismissLoading(): Boolean {
        var showing = false
        if (null != loadingDialog) {
            showing = loadingDialog!!.isShowing
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        return showing
    }

    fun updateWallet(it: WalletMainInfo) {
        mAssetViewModel.updateAssets(it.assets, it.broadcast)
        // The function area is visible only when the control info list has entries.
        showFunctionArea.set(it.control.info.isNotEmpty())
        mFunctionViewModel.updateControl(it.control)
        mFocusViewModel.updateFocusList(it.coin_detail)
        mBuyCoinViewModel.updateVis(it.buycoins_support,it.buycoins_support_info)
    }

    private fun initWalletPush() {
        // The subscription carries JSON payloads to activate and cancel the rate stream; incoming
        // data is parsed as WalletPushRateExResult.
        WalletPush.subscribe(WalletPush.Subscription("get_rate_ex"
                , activeParam = AndroidUtilities.gson.toJson(SendData("get_rate_ex"))
                , cancelActive = AndroidUtilities.gson.toJson(SendData("cancel_rate_ex")),
                clz = WalletPushRateExResult::class.java) {
            if (it is WalletPushRateExResult) {
                updateWalletCoinInfo(it.data)
            }
        })
        WalletPush.start()
    }

    /**
     * Keys of hashMap are coin identifiers, matched against each coin_detail entry's coin and each
     * balance's coin_type, so one pushed coin updates every matching entry.
     */
    fun updateWalletCoinInfo(hashMap: HashMap<String, CoinRealTimeMarket>) {
        val arrayList = fullWalletInfo.coin_detail
        val myAssets = fullWalletInfo.assets
        var needNotify = false
        hashMap.forEach { (t, u) ->
            arrayList.forEach {

                if (t == it.coin) {
                    // Example: pushed rate 105 against usd_rate 100 gives remainder 5, then
                    // percent 5 × 100 / 100 = "5.00".
                    val remainder = BigDecimal(u.rate.toString()).subtract(BigDecimal(it.usd_rate)).toPlainString()

                    val percent = BigDecimal(remainder).multiply(BigDecimal("100")).divide(BigDecimal(it.usd_rate), 2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    it.trends_percent = percent

                    if (it.lc == "CNY") {
                        // CNY price is the pushed rate divided by cnyRate at 4 decimals, e.g. 14 /
                        // 7 → "2.0000".
                        it.price = BigDecimal(u.rate.toString()).divide(BigDecimal(cnyRate), 4, BigDecimal.ROUND_HALF_UP).toPlainString()

                        // The two-argument divide keeps the scale of the open value, e.g. 14.00 /
                        // 7 → "2.00".
                        val open = toBigDecimalOrZero(u.open).divide(toBigDecimalOrOne(cnyRate ?: 1), RoundingMode.HALF_EVEN).toPlainString()
                        it.open = open
                    } else {
                        it.price = u.rate.toString()
                        it.open = u.open
                    }

                    it.trends_percent = u.trendsper

                    // Trend is price minus open, e.g. 2.0000 − 1.90 → "0.1000".
                    val trends = BigDecimal(it.price).subtract(BigDecimal(it.open)).toPlainString()
                    it.trends = trends
                    mFocusViewModel.updateFocusItem(t, it)
                    needNotify = true
                }
            }
            fullWalletInfo.coin_detail = arrayList

            myAssets.balance.forEach {
                if (t == it.coin_type) {
                    if (it.currency == "CNY") {
                        it.price = BigDecimal(u.rate.toString()).divide(BigDecimal(cnyRate), 4, BigDecimal.ROUND_HALF_UP).toPlainString()
                        val open = toBigDecimalOrZero(u.open).divide(toBigDecimalOrOne(cnyRate ?: 1), RoundingMode.HALF_EVEN).toPlainString()
                        it.open = open
                    } else {
                        it.price = u.rate.toString()
                        it.open = u.open
                    }

                    it.trends_percent = u.trendsper

                    // Holding value is balance × price rounded half-up to 2 decimals, e.g. 1.5 ×
                    // 2.0000 → "3.00".
                    val totalValue = BigDecimal(it.balance).multiply(BigDecimal(it.price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    it.coin_sum = totalValue
                    needNotify = true
                }
            }
            fullWalletInfo.assets = myAssets
        }
        // The asset refresh and notification happen only when at least one pushed coin matched an
        // entry.
        if (needNotify) {
            mAssetViewModel.updateMyAssets(myAssets, true)
            // The notification is posted on the UI thread through the current account's
            // NotificationCenter.
            AndroidUtilities.runOnUIThread {
                NotificationCenter.getInstance(context.currentAccount).postNotificationName(NotificationCenter.updateFullWalleInfo)
            }
        }
    }


}
