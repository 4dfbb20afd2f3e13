/*
 * Holds the wallet page's asset state as data-binding observables and sends button taps to the
 * matching screens. updateAssets and updateMyAssets store the latest assets, re-read the hide flag
 * and call updateUI, which builds the balance text or its mask. The hide flag lives in mainConfig
 * under AssetHideState, so it survives restarts. Currency switching first loads the currency list
 * and then steps an index through it. Each step asks the server to change currency, posts
 * walletChanged and calls loadAssets.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.util.Consumer
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.math.BigDecimal
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.config.SharedPreferencesController
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.wallet.AssetDetailActivity
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.CreateQrCodeActivity
import org.welnovel.ui.wallet.MyAssetActivity
import org.welnovel.ui.wallet.WithdrawActivity
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.utils.NetworkUtils

/**
 * 钱包页资产数据模型
 */
class NewAssetViewModel(val context: BaseFragment, mine: Boolean = false) {
    private val TAG = "AssetViewModel"

    companion object {
        const val AssetHideState = "AssetHideState"
    }

    /**
     * Latest assets from either update method, read by updateUI; until the first update it is null
     * and the balance shows as "0.0".
     */
    private var currentAssets: WalletMainInfo.Assets? = null

    /**
     * Captured once at construction, so preferences, network calls and notifications all keep
     * using this account even if the selected account changes later.
     */
    private val currentAccount: Int = UserConfig.selectedAccount
    val mainConfig: SharedPreferences = SharedPreferencesController.getInstance(currentAccount).mainConfig_2

    //我的资产 钱包我的资产资金 列表 布局切换
    val myAsset = ObservableBoolean(mine)

    val showAnnouncement = ObservableBoolean(false)

    /**
     * Starts from the stored value; both update methods read it again from preferences.
     */
    val hideAsset = ObservableBoolean(mainConfig.getBoolean(AssetHideState, false))
    val showReceiveMoney = ObservableBoolean(true)

    //我的资产
    val assetValue = ObservableField<CharSequence>()

    //常见问题广播动画间隔
    val broadcastAnimDelay = ObservableInt(5000)

    //常见问题广播内容
    val broadcasts = ObservableArrayList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>()

    //常见问题广播点击事件
    val onBroadcastClick = Consumer<String> {
        Browser.openUrl(context.parentActivity, it)
    }

    //切换币种
    private var currencies = ArrayList<WalletCurrencyRes.CurrencyListData>()
    /**
     * Starts at 0, so the first switch moves to index 1; with a single currency it stays at 0.
     */
    private var currentCurrencyIndex = 0

    //更新主页的资产信息
    fun updateAssets(assets: WalletMainInfo.Assets, broadcast: WalletMainInfo.WalletBroadcast?) {
        currentAssets = assets


        // Read again on every update, so a value written to the same preferences elsewhere is
        // picked up.
        hideAsset.set(mainConfig.getBoolean(AssetHideState, false))
        broadcast?.let {
            // State 1 shows the announcement; time is taken as seconds, so 3 becomes 3000 ms.
            showAnnouncement.set(it.state == 1)
            broadcasts.clear()
            broadcasts.addAll(it.info)
            broadcastAnimDelay.set(it.time * 1000)
        }

        updateUI()
    }

    //更新我的资产界面的资产信息
    fun updateMyAssets(assets: WalletMainInfo.Assets, fromPush: Boolean) {
        currentAssets = assets
        // Replaces the server's sum with the total of the balance entries before the text is
        // built.
        calculateAssets(assets)
        hideAsset.set(mainConfig.getBoolean(AssetHideState, false))
        updateUI()
    }

    private fun calculateAssets(assets: WalletMainInfo.Assets) {
        val toList = assets.balance
        var result = BigDecimal.ZERO
        toList.forEach {
            // Exact decimal addition, e.g. "1.5" and "2.25" give "3.75"; a coin_sum that is not a
            // decimal string makes the constructor throw.
            result = result.add(BigDecimal(it.coin_sum))
        }
        // currentAssets is the same object as assets here; if sum is null the total is dropped.
        currentAssets?.sum?.balance_sum = result.toPlainString()
    }

    //资产点击事件
    fun onAssetClicked() {
        // On the main page a tap opens the asset screen; on that screen it switches currency
        // instead.
        if (!myAsset.get()) {
            context.presentFragment(MyAssetActivity())
        } else {
            switchCurrency(context)
        }
    }

    //切换币种
    fun switchCurrency(context: BaseFragment) {
        // The currencies are asked for on the first switch, which runs again once they came.
        if (currencies.isEmpty()) {
            NetworkUtils.loadCurrency(currentAccount, context) {
                // If the first result is not a non-empty list, currencies stays empty and the next
                // tap asks again.
                val list = it?.getOrNull(0) as? ArrayList<WalletCurrencyRes.CurrencyListData>
                if (!list.isNullOrEmpty()) {
                    currencies = list
                    switchCurrency(context)
                }
            }
            return
        }
        // Cycles through the list, for example 0, 1, 2, 0 with three currencies. The list is not
        // empty here, so the range check below only keeps the index in range.
        if (currentCurrencyIndex >= currencies.size - 1) {
            currentCurrencyIndex = 0
        } else {
            currentCurrencyIndex += 1
        }

        if (currentCurrencyIndex in 0 until currencies.size) {
            NetworkUtils.changeCurrency(currentAccount, context, currencies[currentCurrencyIndex].currency) {
                it?.let {
                    if (it.isNotEmpty() && it[0] != null) {
                        val changeCurrency = it[0] as WalletChangeCurrencyRs
                        // Listeners get the new coin detail before fresh assets are requested.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.walletChanged,
                            changeCurrency.coin_detail
                        )
                        NetworkUtils.loadAssets(currentAccount, context)
                    }
                }
            }
        }
    }

    //打开资产详情页
    fun toAssetDetail(asset: WalletMainInfo.Assets.Balance) {
        val bundle = Bundle()
        // The detail screen reads the coin type under this key.
        bundle.putString("coinType", asset.coin_type)
        val fragment = AssetDetailActivity()
        fragment.arguments = bundle
        context.presentFragment(fragment)
    }

    //打开充值列表
    fun onChargeClicked() {
        context.presentFragment(ChargeActivity())
    }

    //打开扫码页面
    fun onScanClicked() {
        context.presentFragment(QrScanActivity())
    }

    //取现
    fun onWithdrawClicked() {
        context.presentFragment(WithdrawActivity())
    }

    //我收钱
    fun onReceiveMontyClicked() {
        context.presentFragment(CreateQrCodeActivity())
    }

    //资产隐藏/显示切换
    fun onAssetHideIconClicked() {
        hideAsset.set(!hideAsset.get())
        // Stored with apply, which writes asynchronously.
        mainConfig.edit().putBoolean(AssetHideState, hideAsset.get()).apply()
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.walletAssetChanged, fullWalletInfo.assets)
        updateUI()
    }

    private fun updateUI() {
        val currency: String = currentAssets?.sum?.currency ?: ""
        // For example "3.75" and "USD" give "3.75 USD"; the span below sizes the last three
        // characters at 20 dp. With no currency the span is empty.
        val balance: String = (currentAssets?.sum?.balance_sum ?: "0.0") + " " + currency
        val withUnit = SpannableString(balance)
        withUnit.setSpan(
            AbsoluteSizeSpan(20, true),
            withUnit.length - currency.length,
            withUnit.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The mask replaces the whole text, so the unit span is not shown.
        assetValue.set(if (hideAsset.get()) {
            "****"
        } else {
            withUnit
        })
    }
}
