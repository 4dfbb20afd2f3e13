/*
 * Shows the balance of one wallet coin, chosen by the "coinType" argument, and keeps it current.
 * onFragmentCreate reads the arguments and registers for three wallet notifications. createView
 * builds the action bar and binding, sets up AssetDetailViewModel, then calls loadAssets, which
 * fetches the balance on an IO thread and hands it to the view model on the main thread. Later
 * notifications update the shared fullWalletInfo and push the matching balance or focus flag into
 * the same view model. WalletResources supplies themed colours, tinted drawables and localized
 * strings, read fresh on every access.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.Disposable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.messenger.databinding.ActivityAssetDetailBinding
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.wallet.model.WalletGetBalanceRequest
import org.welnovel.ui.wallet.model.WalletMainInfo.Assets
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.viewModel.AssetDetailViewModel

class WalletAssetDetailFragment : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Stays empty when the argument is missing, and then onFragmentCreate returns false.
     */
    private var coinType: String = ""

    @SuppressLint("CheckResult")
    fun loadAssets() {
        // The request body lists only this screen's coin, so the reply's first balance entry is
        // taken as this coin's balance.
        val header = TlTypes.HeaderData().apply {
            header = 3L
            data = WalletGetBalanceRequest(arrayListOf(coinType)).toJson()
        }
        // Loading is shown on subscribe and dismissed in doFinally, so it closes after both
        // success and error. An empty balance list makes the map step throw, and that error
        // reaches onLoadError.
        connectionsManager.request(header, Assets::class.java)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(::onRequestStart)
                .doFinally(::onRequestDone)
                .map { it.balance[0] }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateBalance, ::onLoadError)
    }

    private fun onRequestStart(c: Disposable) {
        // Posted to the UI thread because these callbacks are not tied to the main thread by
        // observeOn.
        AndroidUtilities.runOnUIThread { showLoading() }
    }

    private fun onRequestDone() {
        AndroidUtilities.runOnUIThread {
            dismissLoading()
        }
    }

    private fun onLoadError(e1: Throwable) {
        AndroidUtilities.runOnUIThread {
            // An error message of "100020" opens the bind-phone guide instead of the error
            // dialog that closes this screen.
            if ("100020" == e1.message) {
                AlertsCreator.guideToBindPhone(this, null)
            } else {
                showAlertDialog(e1.message) { finishFragment() }
            }
        }
    }

    private fun updateBalance(balance: Assets.Balance) {
        // Runs on the main thread after observeOn, and needs mViewModel, which createView sets
        // before calling loadAssets.
        mViewModel.updateAsset(balance)
    }

    override fun createView(context: Context): View {
        // The title is the coin code followed by the localized "asset" word, so a coin "ETH" gives
        // "ETH" plus that word.
        actionBar.setTitle("$coinType ${LocaleController.getString("asset", R.string.wallet_assets)}")
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            private fun showVersionUpdateMessage() {
                showMessage(LocaleController.getString("VersionUpdate", R.string.VersionUpdate))
            }

            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> { // back press
                        finishFragment()
                    }
                    1 -> { // transactions
                        // Item 1 exists only when the menu item below is added, so it opens the
                        // bill URL for this coin only in those bill states.
                        openWalletUrl(fullWalletInfo.bill_url, this@WalletAssetDetailFragment, coin = coinType)
                    }
                }
            }
        })
        // Only bill_state values 0 and 2 add the transactions item. Any other value leaves the
        // action bar without a menu entry.
        if (fullWalletInfo.bill_state == 0 || fullWalletInfo.bill_state == 2) {
            actionBar.createMenu().addItem(1, LocaleController.getString("transactions", R.string.wallet_transactions))
        }


        val layoutInflater = LayoutInflater.from(context)
        fragmentView = layoutInflater.inflate(R.layout.activity_asset_detail, null)
        // A clickable root consumes touches, so they do not fall through to views beneath this
        // screen.
        fragmentView.isClickable = true
        // The !! throws if the inflated layout carries no data binding.
        mBinding = DataBindingUtil.bind<ViewDataBinding>(fragmentView)!! as ActivityAssetDetailBinding

        mViewModel = AssetDetailViewModel(this)
        // Copies the "focused" argument into the view model before the binding reads it.
        mViewModel.focused = focused
        val visible: ObservableBoolean = mViewModel.quotesSupport
        val c: CoinConf? = getCoinConf(coinType)
        // A missing coin config leaves quotes visible; only an explicit QUOTES_SUPPORTED of 0 hides
        // them.
        visible.set(!(c?.QUOTES_SUPPORTED == 0))
        mBinding.profile = AssetDetailActivity.theme
        mBinding.viewModel = mViewModel
        // Called last so that the binding and the view model exist before any balance arrives.
        loadAssets()
        return fragmentView
    }

    /**
     * These are set in createView. The notification handlers use mViewModel, so they rely on the
     * view having been created first.
     */
    private lateinit var mBinding: ActivityAssetDetailBinding
    private lateinit var mViewModel: AssetDetailViewModel
    private var focused = false

    override fun onFragmentCreate(): Boolean {
        coinType = arguments.getString("coinType", "")
        focused = arguments.getBoolean("focused", false)
        notificationCenter.run {
            addObserver(this@WalletAssetDetailFragment, NotificationCenter.walletAssetsDidLoad)
            addObserver(this@WalletAssetDetailFragment, NotificationCenter.walletAssetsUpdated)
            addObserver(this@WalletAssetDetailFragment, NotificationCenter.walletCoinFocusChanged)
        }

        // Returning false for a missing coin type stops this screen from being created.
        return coinType.isNotEmpty()
    }

    override fun onFragmentDestroy() {
        // Removes the same three observers that onFragmentCreate added.
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.walletAssetsDidLoad)
        notificationCenter.removeObserver(this, NotificationCenter.walletAssetsUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.walletCoinFocusChanged)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.walletAssetsDidLoad) {
            try {
                // A wrong argument type throws here; the exception is printed and the notification
                // is ignored.
                val assets = args[0] as Assets
                // Replaces the shared assets, which later walletAssetsUpdated and
                // walletCoinFocusChanged handling reads.
                fullWalletInfo.assets = assets
                assets.balance.firstOrNull { it.coin_type == coinType }?.also {
                    mViewModel.updateAsset(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == NotificationCenter.walletAssetsUpdated) {
            // Reads the shared assets as they are, without any new data in args.
            fullWalletInfo.assets.balance.firstOrNull { it.coin_type == coinType }?.also {
                mViewModel.updateAsset(it)
            }
        } else if (id == NotificationCenter.walletCoinFocusChanged) {
            // This local shadows the field and holds the coin named by the notification, which may
            // differ from this screen's coin.
            val coinType = args[0] as String
            val focus = if (args[1] as Boolean) 1 else 0
            fullWalletInfo.assets.balance.firstOrNull { it.coin_type == coinType }?.also {
                // The focus flag is stored for any coin found, but only a match with this screen's
                // coin updates the view model. For example, ("BTC", true) on an "ETH" screen sets
                // BTC's focus to 1 and leaves mViewModel unchanged.
                it.focus = focus
                if (coinType == this@WalletAssetDetailFragment.coinType) {
                    mViewModel.focused = focus != 0
                }
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        val cacheResources = WalletResources(ApplicationLoader.applicationContext)
    }

    /**
     * Every getter rebuilds its value on each read, so theme, locale or account changes show up on
     * the next access.
     */
    open class WalletResources(val ctx: Context) {

        private val quotationMode: Int
            get() = AccountConfig.getInstance(UserConfig.selectedAccount).getWalletQuotationKey()

        val otcDrawable: Drawable
            get() = ctx.resources.getDrawable(R.drawable.icon_dw_otc).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val availableStr2: String
            get() = LocaleController.getString("available", R.string.wallet_available)

        val corner: Drawable
            get() = ctx.resources.getDrawable(R.drawable.wallet_corner_bg).mutate().apply {
                // Tinted with the focus item background colour, unlike the other drawables, which
                // use valueColor.
                colorFilter = PorterDuffColorFilter(Theme.getColor("key_walletFocusItemBg"), PorterDuff.Mode.SRC_IN)
            }

        val coin: Drawable
            get() = ctx.resources.getDrawable(R.drawable.btn_dw_home_assets_coin).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val assetConversionStr: String
            get() = LocaleController.getString("assetConversion", R.string.wallet_asset_conversion)

        val transferStr: String
            get() = LocaleController.getString("transfer", R.string.wallet_transfer)

        val rechargeDrawable: Drawable
            get() = ctx.resources.getDrawable(R.drawable.btn_dw_home_assets_recharge).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val depositStr: String
            get() = LocaleController.getString("deposit", R.string.wallet_deposit)

        val textStr14: String
            get() = LocaleController.getString("withdraw", R.string.wallet_withdraw)

        val transferDrawable: Drawable
            get() = ctx.resources.getDrawable(R.drawable.btn_dw_transfer).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val otcStr: String
            get() = LocaleController.getString("otc", R.string.wallet_otc)

        val textColor222: Int
            get() = Theme.getColor("key_walletAssetDetailText")

        val valueColor: Int
            get() = Theme.getColor("key_walletAssetDetailValue")

        val hintColor: Int
            get() = Theme.getColor("key_walletAssetDetailHint")

        val dividerColor: Int
            get() = Theme.getColor("key_walletAssetDetailDivider")

        val pendingStr: String
            get() = LocaleController.getString("pending", R.string.wallet_asset_pending)

        val bgColor111: Int
            get() = Theme.getColor("key_walletBg")

        val focusItemBgColor: Int
            get() = Theme.getColor("key_walletFocusItemBg")

        val quotationUpColor: Int
            get() = Theme.getColor(if (quotationMode == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed")

        val quotationDownColor: Int
            get() = Theme.getColor(if (quotationMode == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen")
    }
}
