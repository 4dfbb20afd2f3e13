/*
 * Shows the asset detail screen for one wallet coin, chosen by the "coinType" argument.
 * onFragmentCreate reads the arguments and subscribes to three wallet notifications, which
 * onFragmentDestroy removes again. createView sets up the action bar, inflates and binds the
 * layout to the shared theme profile and a new view model, then calls loadAssetDetail. That method
 * requests the coin's balance on an IO thread and hands the first balance entry to the view model.
 * Later notifications refresh the view model from the shared fullWalletInfo assets.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.messenger.databinding.ActivityAssetDetailBinding
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.wallet.model.WalletGetBalanceRequest
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.viewModel.AssetDetailViewModel

class AssetDetailActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {
    companion object {
        /**
         * One profile, built from the application context, is shared by every instance and bound
         * as the layout's profile.
         */
        @SuppressLint("StaticFieldLeak")
        val theme = AssetDetailProfile(ApplicationLoader.getContext())
    }

    override fun onFragmentCreate(): Boolean {
        coinType=arguments.getString("coinType","")
        focused=arguments.getBoolean("focused",false)

        notificationCenter.addObserver(this,NotificationCenter.walletAssetsUpdated)
        notificationCenter.addObserver(this,NotificationCenter.walletBalanceChanged)
        notificationCenter.addObserver(this,NotificationCenter.walletCoinFocusChanged)
        // An absent or empty coinType gives false, so creation is refused, but the three observers
        // above are already registered at this point.
        return coinType.isNotEmpty()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Removes the same three notification ids added in onFragmentCreate; the two lists must
        // stay matched.
        notificationCenter.removeObserver(this,NotificationCenter.walletAssetsUpdated)
        notificationCenter.removeObserver(this,NotificationCenter.walletBalanceChanged)
        notificationCenter.removeObserver(this,NotificationCenter.walletCoinFocusChanged)
    }

    /**
     * Gives the layout its colors, icons and strings. Each getter runs again on every read, so
     * theme colors and locale strings are looked up anew each time rather than cached.
     */
    open class AssetDetailProfile(private val context: Context) {

        fun getContext(): Context = context

        val buyBtnTextColor = Color.WHITE

        val valueColor: Int
            get() = Theme.getColor("key_walletAssetDetailValue")

        val textColor: Int
            get() = Theme.getColor("key_walletAssetDetailText")

        val hintColor: Int
            get() = Theme.getColor("key_walletAssetDetailHint")

        /**
         * mutate() lets the tint change this drawable's state without changing other drawables
         * loaded from the same resource; SRC_IN paints the icon's shape in valueColor.
         */
        val withdrawIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_coin).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val chargeIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_recharge).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val otcIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_dw_otc).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }

        val transferIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_transfer).mutate().apply {
                colorFilter = PorterDuffColorFilter(valueColor, PorterDuff.Mode.SRC_IN)
            }


        val dividerColor: Int
            get() = Theme.getColor("key_walletAssetDetailDivider")

        val contentBgColor: Int
            get() = Theme.getColor("key_walletBg")

        val itemBg: Drawable
            get() = context.resources.getDrawable(R.drawable.wallet_corner_bg).mutate().apply {
                colorFilter = PorterDuffColorFilter(Theme.getColor("key_walletFocusItemBg"), PorterDuff.Mode.SRC_IN)
            }

        val focusItemBgColor: Int
            get() = Theme.getColor("key_walletFocusItemBg")

        val otc: String
            get() = LocaleController.getString("otc", R.string.wallet_otc)

        val deposit: String
            get() = LocaleController.getString("deposit", R.string.wallet_deposit)

        val withdraw: String
            get() = LocaleController.getString("withdraw", R.string.wallet_withdraw)

        val transfer: String
            get() = LocaleController.getString("transfer", R.string.wallet_transfer)

        val assetConversion: String
            get() = LocaleController.getString("assetConversion", R.string.wallet_asset_conversion)

        val pending: String
            get() = LocaleController.getString("pending", R.string.wallet_asset_pending)

        val available: String
            get() = LocaleController.getString("available", R.string.wallet_available)

        /**
         * Reads the selected account's wallet quotation key; only the value 1 is treated specially
         * by upColor and downColor.
         */
        private val colorMode: Int
            get() {
                return AccountConfig.getInstance(UserConfig.selectedAccount).getWalletQuotationKey()
            }

        /**
         * With colorMode 1, up is green and down is red; with any other value, such as 0, the two
         * colors swap.
         */
        val upColor: Int
            get() {
                return Theme.getColor(if (colorMode == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed")
            }

        val downColor: Int
            get() {
                return Theme.getColor(if (colorMode == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen")
            }

    }

    override fun createView(context: Context): View {
        actionBar.setTitle(coinType + " " + LocaleController.getString("asset",R.string.wallet_assets))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // -1 is the id handled here as the back button.
                if (id == -1) {
                    finishFragment()
                }
                else if (id == 1) {
                    val url =fullWalletInfo.bill_url
                    openWalletUrl(url,this@AssetDetailActivity,coin = coinType)
                }
            }
        })

        // The transactions item is added only for bill_state 0 or 2; any other state leaves the
        // action bar without a menu.
        if (fullWalletInfo.bill_state == 0 || fullWalletInfo.bill_state == 2) {
            val menu = actionBar.createMenu()
            menu.addItem(1, LocaleController.getString("transactions", R.string.wallet_transactions))
        }
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_asset_detail, null).apply {
            // A clickable root consumes taps so they do not reach views lying under this fragment.
            isClickable = true
        }
        // The !! throws if the inflated layout has no data binding.
        mBinding = DataBindingUtil.bind(fragmentView)!!


        // The view model must exist before loadAssetDetail, because its result callback calls
        // mViewModel.
        mViewModel= AssetDetailViewModel(this).apply {
            this.focused = this@AssetDetailActivity.focused

            // A missing coin config gives null, and null != 0 is true, so the quotes show when no
            // config is found. They are hidden only when QUOTES_SUPPORTED is exactly 0.
            quotesSupport.set(getCoinConf(coinType)?.QUOTES_SUPPORTED != 0)
        }

        mBinding.profile = theme
        mBinding.viewModel = mViewModel

        loadAssetDetail()

        return fragmentView!!
    }

    @SuppressLint("CheckResult")
    fun loadAssetDetail(){
        val wd = TlObjects.HeaderData().apply {
            header = 3L
            data = WalletGetBalanceRequest(arrayListOf(coinType)).toJson()
        }
        connectionsManager
                .request(wd, WalletMainInfo.Assets::class.java)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { AndroidUtilities.runOnUIThread { showLoading() } }
                .doFinally { AndroidUtilities.runOnUIThread { dismissLoading() } }
                .map { (it as WalletMainInfo.Assets).balance.first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mViewModel.updateAsset(it)
                },{
                    AndroidUtilities.runOnUIThread {
                        // "100020" asks for a bound phone instead of showing the message
                        if("100020" == it.message) AlertsCreator.guideToBindPhone(this,null)
                        else this.showAlertDialog(it.message) {
                            // The lambda passed to showAlertDialog closes this screen.
                            this.finishFragment() }
                    }
                })
    }


    /**
     * Set in createView; reading it before then throws.
     */
    private lateinit var mBinding: ActivityAssetDetailBinding
    /**
     * Copied from the "focused" argument and passed to the view model.
     */
    private var focused: Boolean = false
    private var coinType:String=""
    private lateinit var mViewModel: AssetDetailViewModel


    /**
     * Each branch updates the view model only when the balance list holds an entry whose coin_type
     * equals this screen's coin.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.walletAssetsUpdated -> {
                try {
                    // A wrong or missing argument throws here; the exception is printed and
                    // ignored, so the shared assets stay unchanged.
                    val assets = args[0] as WalletMainInfo.Assets
                    // Stores the new assets in the shared info, so a later walletBalanceChanged
                    // reads them.
                    fullWalletInfo.assets=assets
                    assets.balance.find{it.coin_type==coinType}?.let { mViewModel.updateAsset(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            NotificationCenter.walletBalanceChanged ->{
                // This notification uses no args and rereads the shared assets already in
                // fullWalletInfo.
                fullWalletInfo.assets.balance.find{it.coin_type==coinType}?.let { mViewModel.updateAsset(it) }
            }

            NotificationCenter.walletCoinFocusChanged -> {
                // This local coinType hides the field; args[0] is the coin whose focus changed,
                // and args[1] is its new state.
                val coinType=args[0] as String
                val focused=args[1] as Boolean
                fullWalletInfo.assets.balance.find{it.coin_type==coinType}?.run {
                    // The shared entry's focus is set for any coin, but the view model changes
                    // only for this screen's coin. For example, ("BTC", true) on an "ETH" screen
                    // sets the BTC entry's focus to 1 and leaves the view model alone.
                    focus = if (focused) 1 else 0
                    if (coinType == this@AssetDetailActivity.coinType) mViewModel.focused = focused
                }
            }
        }
    }
}
