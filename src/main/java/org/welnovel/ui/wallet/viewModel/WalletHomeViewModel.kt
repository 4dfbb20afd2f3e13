/*
 * Coordinates the wallet home screen. loadWalletData fetches the main wallet info, stores it in
 * the shared fullWalletInfo along with its CNY rate, hands its parts to the asset, control, focus
 * and buy-coin view models, and then subscribes to pushed rates. Each push runs applyRates, which
 * rewrites price, open and trend fields in place on the matching coin_detail and balance entries.
 * It also updates the focus list per coin and, if anything matched, refreshes the asset totals and
 * posts walletRatesUpdated on the UI thread. A loading dialog reference is kept here for
 * showDialog and dismissDialog.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.model.CoinRealTimeMarket
import org.welnovel.ui.wallet.model.RateResponse
import org.welnovel.ui.wallet.model.SendData
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.toBigDecimalOrZero
import org.welnovel.ui.wallet.model.toBigDecimalOrOne
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.utils.WalletPush
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

class WalletHomeViewModel(
    val context: MainActivity_V2,
    private val mAssetViewModel: AssetViewModel,
    private val mFocusViewModel: FocusViewModel,
    private val mBuyCoinViewModel: BuyCoinAssetViewModel,
    private val mAdBannerVm: AdBannerViewModel,
    private val mFunctionViewModel: WalletControlViewModel
) {

    var pageVisibility = ObservableInt(View.GONE)

    /**
     * Set from whether the control info is non-empty each time wallet data is applied.
     */
    val loading = ObservableBoolean(false)

    // 持有同一个 dialog 对象
    private var dialog: LoadingDialog? = null

    //人民币兑美元 汇率
    var rate: String? = null

    fun loadWalletData(){
        // Only the success callback acts; the three empty lambdas leave the current state
        // untouched on other outcomes.
        fetchMainInfo(context.currentAccount,  {
            fullWalletInfo = it
            rate = it.cny_rate
            applyWalletData(it)
            // Subscribing after fullWalletInfo and rate are set means pushed rates find data to
            // update.
            requestRates()
        }, {}, {}, {})
    }

    // subscribes to pushed real-time rates
    private fun requestRates() {
        val rateRequest = SendData("get_rate_ex")
        val rateCancel = SendData("cancel_rate_ex")
        val walletPush = WalletPush
        // Pairs the get_rate_ex request with its cancel message; each push is parsed as
        // RateResponse, and anything that is not one is ignored by the safe cast.
        val rateSubscribe = WalletPush.Subscription(
            "get_rate_ex",AndroidUtilities.gson.toJson(rateRequest),AndroidUtilities.gson.toJson(rateCancel),
            RateResponse::class.java
        ) { x ->
            (x as? RateResponse)?.let {
                applyRates(it.data)
            }
        }
        walletPush.subscribe(rateSubscribe)
        walletPush.start()
    }


    /**
     * Each call creates a new LoadingDialog and keeps only the newest in dialog, which is the one
     * dismissDialog closes.
     */
    fun showDialog(cancelable: Boolean = false, onDismiss: () -> Unit = {}) {
        dialog = LoadingDialog(context.parentActivity)
        dialog?.setCancelable(cancelable)
        context.showDialogInternal(dialog, true, false) { _ -> onDismiss() }
    }

    /**
     * Returns whether the held dialog was showing, or false when none is held; the reference is
     * cleared either way.
     */
    fun dismissDialog(): Boolean {
        dialog?.let {
            val isShowing = it.isShowing
            it.dismiss()
            dialog = null
            return isShowing
        }
        return false
    }

    fun applyWalletData(it: WalletMainInfo) {
        mAssetViewModel.updateAssets(it.assets, it.broadcast)
        loading.set(it.control.info.isNotEmpty())

        mFunctionViewModel.bindControls(it.control)
        mFocusViewModel.setItems(it.coin_detail)
        // Symbols are passed on only when buycoins_support is 1.
        if(it.buycoins_support == 1){
            mBuyCoinViewModel.updateSupportSymbols(it.buycoins_support_info.supportsymbol)
        }
    }

    /**
     * Entries match by coin code. For CNY entries a pushed rate of 72 with rate "7.2" gives price
     * 10.0000 (scale 4, half up), and open is divided the same way with half-even rounding. trends
     * is then price minus open, so open 9.5000 gives 0.5000.
     */
    fun applyRates(hashMap: HashMap<String, CoinRealTimeMarket>) {
        var updateSuccess = false
        val coinDetail = fullWalletInfo.coin_detail
        val assets = fullWalletInfo.assets
        for ((key, value) in hashMap) {
            coinDetail.forEach {
                if(key == it.coin){
                    val usdTrends = BigDecimal(value.rate.toString()).subtract(BigDecimal(it.usd_rate)).toPlainString()
                    it.trends_percent = BigDecimal(usdTrends).multiply(BigDecimal("100")).divide(BigDecimal(it.usd_rate),2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    if(it.lc == "CNY"){
                        it.price = BigDecimal(value.rate.toString()).divide(BigDecimal(rate),4, BigDecimal.ROUND_HALF_UP).toPlainString()
                        it.open = toBigDecimalOrZero(value.open).divide(toBigDecimalOrOne(rate ?: 1), RoundingMode.HALF_EVEN).toPlainString()
                    }else{
                        it.price = value.rate.toString()
                        it.open = value.open
                    }
                    it.trends_percent = value.trendsper
                    it.trends = BigDecimal(it.price).subtract(BigDecimal(it.open)).toPlainString()

                    mFocusViewModel.updateCoinDetail(key, it)
                    updateSuccess = true
                }
            }
            fullWalletInfo.coin_detail = coinDetail
            assets.balance.forEach {
                if(key == it.coinType){
                    if(it.currency2 == "CNY"){
                        it.price2 = BigDecimal(value.rate.toString()).divide(BigDecimal(rate), 4, BigDecimal.ROUND_HALF_UP).toPlainString()
                        it.open2 = toBigDecimalOrZero(value.open).divide(toBigDecimalOrOne(rate ?: 1), RoundingMode.HALF_EVEN).toPlainString()
                    }else{
                        it.price2 = value.rate.toString()
                        it.open2 = value.open
                    }
                    it.trendsPercent = value.trendsper
                    // Balance times price2, rounded half up to 2 places: balance 0.5 at price
                    // 10.0000 gives 5.00.
                    it.balanceConvert = BigDecimal(it.balance).multiply(BigDecimal(it.price2)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    updateSuccess = true
                }
            }
            fullWalletInfo.assets = assets
        }

        // The asset total is recomputed only when at least one coin matched, and the notification
        // is posted on the UI thread.
        if(updateSuccess){
            mAssetViewModel.refreshAssets(assets, true)
            AndroidUtilities.runOnUIThread {
                NotificationCenter.getInstance(context.currentAccount).postNotificationName(NotificationCenter.walletRatesUpdated)
            }
        }
    }

}
