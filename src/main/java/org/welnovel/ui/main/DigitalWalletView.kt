/*
 * Builds the wallet home screen as a FrameLayout. It inflates a data-bound layout, joins one view
 * model per section under WalletViewModelMain, and tints the host activity's action bar as the
 * content scrolls. Wallet data arrives two ways. requestInfo runs when the page becomes shown,
 * resumes while shown, or sees connection state 3 while shown. NotificationCenter events also push
 * their payloads into the view models and the shared fullWalletInfo. The host pairs addObserver
 * with removeObserver and drives the visibility and show callbacks, which decide when WalletPush
 * is disconnected and when the ad banner runs.
 */
package org.welnovel.ui.main

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.NotificationCenter.didUpdatedConnectionState
import org.welnovel.messenger.NotificationCenter.getAdDetail
import org.welnovel.messenger.NotificationCenter.walletAssetChanged
import org.welnovel.messenger.NotificationCenter.walletChanged
import org.welnovel.messenger.NotificationCenter.walletFocusListChanged
import org.welnovel.messenger.R
import org.welnovel.messenger.ad.AdController
import org.welnovel.messenger.ad.AdDetailInfo
import org.welnovel.messenger.ad.Ads
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.databinding.ActivityWalletMainBinding
import org.welnovel.messenger.dpF
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.Theme.key_day_nigh979799
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.view.likeView.ArgbEvaluator
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.adapter.WalletAdBannerAdapter
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.utils.WalletPush
import org.welnovel.ui.wallet.viewModel.BuyCoinAssetViewModel
import org.welnovel.ui.wallet.viewModel.FocusViewModelMain
import org.welnovel.ui.wallet.viewModel.FunctionViewModelMain
import org.welnovel.ui.wallet.viewModel.NewAssetViewModel
import org.welnovel.ui.wallet.viewModel.WalletAdVm
import org.welnovel.ui.wallet.viewModel.WalletViewModelMain

/**
 * Implements NotificationCenterDelegate so didReceivedNotification receives the events registered
 * in addObserver. The fragment supplies the action bar size, notification center and ad
 * controller. mainActivity supplies the action bar being tinted and the connection state.
 */
class DigitalWalletView(context: Context, private val fragment: BaseFragment, private val mainActivity: MainActivity_V2) : FrameLayout(context), NotificationCenter.NotificationCenterDelegate {

    private var mContext: Context = context
    protected var fragmentView: View
    /**
     * Starts false, so nothing is requested until setUserVisibleHint(true) arrives. It also gates
     * the refreshes in onResume and on reconnect, and the disconnect in onPause.
     */
    private var userVisible = false
    private var mBinding: ActivityWalletMainBinding
    private var mProfile : WalletProfile
    private var mAssetViewModel: NewAssetViewModel
    private var mFocusViewModel: FocusViewModelMain
    private var mFunctionViewModel : FunctionViewModelMain
    private var mBuyCoinViewModel : BuyCoinAssetViewModel
    private var mAdBannerViewModel : WalletAdVm//广告处理类
    /**
     * Aggregate view model bound to the root layout. It receives every section view model, is
     * asked for fresh data through requestInfo, and is given full WalletMainInfo updates.
     */
    private var mWalletViewMode : WalletViewModelMain

    init {
        // Inflated without a parent, so the layout params that apply are the ones passed to
        // addView below.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_wallet_main, null)
        mBinding = DataBindingUtil.bind(fragmentView)!!
        // The header grows by the action bar plus status bar height, and its top padding clears
        // that bar plus 72 more. This matches the -72 top value given to createFrame, so the
        // header slides up under the bar.
        val lp = mBinding.newWalletAsset.viewWalletTop.layoutParams as FrameLayout.LayoutParams
        lp.height = AndroidUtilities.dp(227f) + fragment.actionBar.actionBarAndStatusBarHeight
        mBinding.newWalletAsset.viewWalletTop.setPadding(0, fragment.actionBar.actionBarAndStatusBarHeight + AndroidUtilities.dp(72f), 0, 0)
        val p = mBinding.newWalletAsset.tvAmount.layoutParams as ConstraintLayout.LayoutParams
        // The amount label moves down by the same bar height so it stays in place inside the
        // enlarged header.
        p.setMargins(0, AndroidUtilities.dp(77f) + fragment.actionBar.actionBarAndStatusBarHeight, 0, 0)
        addView(fragmentView, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT.toFloat(), Gravity.TOP, 0f, -72f, 0f, 0f))
        mProfile = WalletProfile(context)
        mAssetViewModel = NewAssetViewModel(fragment, false)
        // Read once at construction, so later changes to receiveByQrCodeEnable do not reach this
        // flag from this class.
        mAssetViewModel.showReceiveMoney.set(mainActivity.messagesController.receiveByQrCodeEnable)
        // The same WalletProfile instance is shared with the focus view model and bound to the
        // layout as profile.
        mFocusViewModel = FocusViewModelMain(mainActivity, mProfile)
        mFunctionViewModel = FunctionViewModelMain(mainActivity)
        mBuyCoinViewModel = BuyCoinAssetViewModel(mainActivity)
        mAdBannerViewModel = WalletAdVm()
        // Every section view model must exist before this line, since WalletViewModelMain receives
        // them all.
        mWalletViewMode = WalletViewModelMain(mainActivity, mAssetViewModel, mFocusViewModel, mBuyCoinViewModel, mAdBannerViewModel, mFunctionViewModel)

        mBinding.profile = mProfile
        mBinding.root.isClickable = true
        mBinding.viewModel = mWalletViewMode
        mBinding.newWalletAsset.viewModel = mAssetViewModel


        // Item and layout animations are turned off, so focus list updates redraw without
        // animating.
        mBinding.walletFocus.focusList.setItemAnimator(null)
        mBinding.walletFocus.focusList.setLayoutAnimation(null)
        mBinding.walletFocus.viewModel = mFocusViewModel

        mBinding.walletFunction.viewModel = mFunctionViewModel

        mBinding.buyCoinAsset.viewModel = mBuyCoinViewModel

        initAdBannerView()

        // Declared outside the listener so its value carries over from one scroll event to the
        // next.
        var fraction = 0f
        mBinding.walletScroll.getClipToPadding()
        // Blend the action bar color as the wallet content scrolls under it
        mBinding.walletScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (fragment.actionBar.actionBarAndStatusBarHeightWithDp >= scrollY.toFloat()) {
                // Example: with a bar height of 200 and scrollY 50, fraction is 0.25. Past the
                // height plus 1 dp it becomes 1. Between the height and that extra 1 dp, the
                // previous fraction is kept.
                fraction = scrollY.toFloat() / fragment.actionBar.actionBarAndStatusBarHeightWithDp
            }
            if (scrollY.toFloat() > fragment.actionBar.actionBarAndStatusBarHeightWithDp + AndroidUtilities.dp(1f).toFloat()) {
                fraction = 1f
            }
            // A fraction of 0 gives the album background color and 1 gives the end color: the
            // action bar color in dark theme, otherwise the fixed light color. Values in between
            // give an ARGB blend.
            val blendedColor = ArgbEvaluator.getInstance()
                    .evaluate(fraction, Theme.getColor(Theme.key_AlbumShowABackground), if (Theme.isDarkTheme()) Theme.getColor("actionBarDefault") else Color.parseColor("#FF5C85FF"))
            // Stored so getWalletScrollActionBarColor returns the tint last applied.
            walletScrollActionBarColor = blendedColor as Int
            mainActivity.actionBar.setBackgroundColor(walletScrollActionBarColor)
        })
    }

    fun getWalletScrollActionBarColor() : Int{
        return walletScrollActionBarColor
    }

    /**
     * Declared after init, so this initializer runs after the init block. Until the first scroll
     * event, it holds the album background color.
     */
    private var walletScrollActionBarColor :Int = Theme.getColor(Theme.key_AlbumShowABackground)

    private fun initAdBannerView() {
        mBinding.adBannerAsset.setAdVm(mAdBannerViewModel)
        // The cast is unchecked. The adapter and click listener below rely on every banner item
        // being an AdDetailInfo.
        val banner: Banner<AdDetailInfo, WalletAdBannerAdapter> = mBinding.adBannerAsset.adBanner as Banner<AdDetailInfo, WalletAdBannerAdapter>
        banner.setIndicator(CircleIndicator(banner.context))
        banner.setBannerRound(10.dpF())
        // Starts with no data. Items arrive later through setDatas when ad details come in.
        banner.setAdapter(object : WalletAdBannerAdapter(null) {
            override fun onBindView(holder: WalletAdBannerAdapter.BannerViewHolder?, data: AdDetailInfo?, position: Int, size: Int) {
                // A null holder, binding or data leaves the page blank instead of throwing.
                holder?.binding?.adimg?.setImage(data?.image, null, null)
            }
        })
        banner.setOnBannerListener{ data: Any, position: Int ->
            val info = data as AdDetailInfo
            // Tapping a page opens that ad's href in the browser.
            Browser.openUrl(banner.context, info.href)
        }
    }

    /**
     * Acts only when visibility actually changes. Hiding disconnects wallet push and showing
     * requests fresh wallet info. Repeated calls with the same value do nothing.
     */
    fun setUserVisibleHint(visible: Boolean) {
        if (visible != userVisible) {
            userVisible = visible
            if (!userVisible) {
                WalletPush.disconnect()
            } else {
                mWalletViewMode.requestInfo()
            }
        }
    }

    /**
     * Refreshes only while the page is shown, so resuming while another page is visible fetches no
     * wallet data.
     */
    fun onResume() {
        if (userVisible) {
            mWalletViewMode.requestInfo()
        }
    }

    /**
     * Must be paired with removeObserver. Each call registers for the five events handled in
     * didReceivedNotification and asks the ad controller for ads.
     */
    fun addObserver() {
        fragment.notificationCenter.addObserver(this, walletFocusListChanged)
        fragment.notificationCenter.addObserver(this, walletAssetChanged)
        fragment.notificationCenter.addObserver(this, walletChanged)
        fragment.notificationCenter.addObserver(this, didUpdatedConnectionState)
        fragment.notificationCenter.addObserver(this, getAdDetail)
        // The wallet's ads come with the intros the server hands out.
        fragment.adController.getAD()
    }

    /**
     * Unregisters the same five events and makes no call to the ad controller.
     */
    fun removeObserver() {
        fragment.notificationCenter.removeObserver(this, walletFocusListChanged)
        fragment.notificationCenter.removeObserver(this, walletAssetChanged)
        fragment.notificationCenter.removeObserver(this, walletChanged)
        fragment.notificationCenter.removeObserver(this, didUpdatedConnectionState)
        fragment.notificationCenter.removeObserver(this, getAdDetail)
    }

    /**
     * Disconnects push only when the page is hidden. A pause while shown leaves WalletPush
     * untouched here.
     */
    fun onPause() {
        if (!userVisible) {
            WalletPush.disconnect()
        }
    }

    /**
     * Stops banner auto-play while the page is off screen; onShowStart restarts it.
     */
    fun onShowPause() {
        mBinding.adBannerAsset.adBanner.stop()
    }

    fun onShowStart() {
        mBinding.adBannerAsset.adBanner.start()
    }

    /**
     * Runs for each registered event. The three wallet branches catch a missing or mistyped
     * args[0] and only print it, leaving the screen as it was.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // A focus list change updates the screen but, unlike walletChanged, leaves the shared
        // fullWalletInfo untouched.
        if (id == walletFocusListChanged) {
            try {
                val walletInfo = args[0] as WalletMainInfo
                mWalletViewMode.updateWallet(walletInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == walletAssetChanged) {
            try {
                val asset = args[0] as WalletMainInfo.Assets
                // The shared fullWalletInfo gets the new assets before the asset view model
                // redraws, with null passed as the second argument.
                fullWalletInfo.assets = asset
                mAssetViewModel.updateAssets(asset, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == walletChanged) {
            try {
                val walletInfo = args[0] as WalletMainInfo
                // Replaces the shared holder object before the view models are updated from the
                // same info.
                fullWalletInfo = walletInfo
                mWalletViewMode.updateWallet(walletInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (id == didUpdatedConnectionState) {
            FileLog.d("WalletPush-didUpdatedConnectionState-" + mainActivity.connectionsManager.connectionState)
            // A refetch happens only when the connection state equals 3 and the page is shown.
            // Other states are only logged.
            if (mainActivity.connectionsManager.connectionState == 3) {
                if (userVisible) {
                    mWalletViewMode.requestInfo()
                }
            }
        } else if (id == getAdDetail) {
            // This local id shadows the notification id. A non-String or empty value is ignored.
            val id = args[0]
            if (id is String) {
                if(!id.isEmpty()){
                    // Filled inside the callback with only the ads that pass the checks below, in
                    // the order the server lists them.
                    var adDetailInfos = ArrayList<AdDetailInfo>()
                    fragment.adController.getAdDetail(id) { ads: Ads? ->
                        if(ads?.wallet.isNullOrEmpty()){
                            return@getAdDetail
                        }
                        ads?.wallet?.forEach {
                            var adJson = Gson().toJson(it)
                            // claimAd is tried only when canShowAd is false, because || stops at
                            // the first true. Example: of three ads, the first can show, the
                            // second is claimed and the third fails both, so the banner gets the
                            // first two.
                            if(fragment.adController.canShowAd(AdController.AdType.WALLET_AD,it.id) || fragment.adController.claimAd(adJson,AdController.AdType.WALLET_AD,it.id) ){
                                adDetailInfos.add(it)
                                // Each kept ad's JSON is saved against its id under the wallet ad
                                // type.
                                fragment.adController.saveAdHash(adJson,AdController.AdType.WALLET_AD,it.id)
                            }else {
                                // This skips only this item. Ads that are neither shown nor new
                                // are left out, and the rest still reach the banner.
                                return@forEach
                            }
                        }

                        // The ad view model receives the filtered list before the banner shows it.
                        // An empty filtered list still reaches both.
                        mAdBannerViewModel.handleWalletAd(adDetailInfos)
                        mBinding.adBannerAsset.adBanner.setDatas(adDetailInfos)
                    }
                }
            }

        }
    }

    /**
     * Read-only values bound by the layout. Most are getters, so each read fetches the current
     * locale string or theme color, or builds a new tinted drawable. divider and focusItemBg are
     * computed once, when the profile is created.
     */
    open class WalletProfile(var context: Context) {
        val totalAsset: String
            get() = LocaleController.getString("totalAssets", R.string.wallet_total_asset)
        val assetConversion: String
            get() = LocaleController.getString("assetConversion", R.string.wallet_asset_conversion)
        val deposit: String
            get() = LocaleController.getString("deposit", R.string.wallet_deposit)
        val scan: String
            get() = LocaleController.getString("Scan", R.string.Scan)
        val withdraw: String
            get() = LocaleController.getString("withdraw", R.string.wallet_withdraw)
        val receiveMoney: String
            get() = LocaleController.getString("ReceivedMoney", R.string.ReceivedMoney)
        val followTip: String
            get() = LocaleController.getString("followTip", R.string.wallet_follow_tip)
        val wallet: String
            get() = LocaleController.getString("Wallet", R.string.Wallet)
        val backgroundColor: Int
            get() = Theme.getColor("key_walletBg")
        /**
         * Returns a drawable resource id, not a color, chosen by whether the theme is dark.
         */
        val functionBtnBg: Int
            get() = if (Theme.isDarkTheme()) {
                R.drawable.wallet_function_btn_bg_dark
            } else {
                R.drawable.wallet_function_btn_bg_normal
            }
        val assetDividerColor: Int
            get() = Theme.getColor("key_walletAssetDivider")
        val assetTextColor: Int
            get() = Theme.getColor("key_walletAssetText")
        val focusTipTextColor: Int
            get() = Theme.getColor("key_walletFocusTip")
        val focusBtnBgColor: Int
            get() = Theme.getColor("key_walletFocusAddIconBg")
        val moreTextColor: Int
            get() = Theme.getColor(key_day_nigh979799)
        val itemCoinNameColor: Int
            get() = Theme.getColor("key_walletFocusItemName")
        val itemCoinPriceColor: Int
            get() = Theme.getColor("key_walletFocusItemValue")
        val itemBgColor: Int
            get() = Theme.getColor("key_walletFocusItemBg")
        val itemBg: Drawable
            get() {
                // mutate() gives this drawable its own state, so the color filter does not tint
                // other users of the same resource.
                val drawable = context.resources.getDrawable(R.drawable.wallet_corner_bg).mutate()
                val color = Theme.getColor("key_dayffffff_night1C1C1E")
                drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                return drawable
            }
        val firstItemBg: Drawable
            get() {
                val drawable = context.resources.getDrawable(R.drawable.corner_top_left_right_14).mutate()
                val color = Theme.getColor("key_dayffffff_night1C1C1E")
                drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                return drawable
            }
        val lastItemBg: Drawable
            get() {
                val drawable = context.resources.getDrawable(R.drawable.corner_bottom_left_right_14).mutate()
                val color = Theme.getColor("key_dayffffff_night1C1C1E")
                drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                return drawable
            }
        /**
         * Evaluated once at construction, so a later theme switch does not change it for this
         * instance.
         */
        val divider: Int = Theme.getColor("key_global_divider")
        val focusItemBg: Drawable = Theme.createRoundRectDrawable(0, Theme.getColor("key_dayffffff_night1C1C1E"))
        val focusAddIcon: Drawable
            get() {
                val drawable = context.resources.getDrawable(R.drawable.ic_add).mutate()
                val color = Theme.getColor(key_day_nigh979799)
                val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                drawable.setColorFilter(colorFilter)
                return drawable
            }
        val scanDrawable: Drawable
            get() {
                val drawable = context.resources.getDrawable(R.drawable.icon_a_scan).mutate()
                // MULTIPLY combines the light color with the icon's own pixels. The SRC_IN filters
                // above replace the color and keep only the shape's alpha.
                drawable.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY))
                return drawable
            }
        val rechargeDrawable: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_recharge).mutate().apply {
                // A fixed color, the same in light and dark themes.
                colorFilter = PorterDuffColorFilter(0xFF83D679.toInt(), PorterDuff.Mode.MULTIPLY)
            }

        val withDrawDrawable: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_coin).mutate().apply {
                colorFilter = PorterDuffColorFilter(0xFFFFBA64.toInt(), PorterDuff.Mode.MULTIPLY)
            }
        val generalTextColor: Int
            get() = Theme.getColor("key_global_general_text_color")
        val buyCoinBgDrawable: Drawable
            get() = context.resources.getDrawable(R.drawable.wallet_corner_bg).mutate().apply {
                // Same shape as itemBg but filled with the buy-coin background color.
                colorFilter = PorterDuffColorFilter(Theme.getColor("key_buyCoinAssetBgColor"), PorterDuff.Mode.SRC_IN)
            }
    }
}
