/*
 * The wallet as a full screen. createView makes one WalletProfile, uses it for the action bar's
 * title and colour, and inflates and binds the layout. It then creates the asset, watchlist and
 * function view models, binding each to its included section together with the same profile. A
 * WalletViewModel built over those three is bound to the root layout.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.viewModel.AssetViewModel
import org.welnovel.ui.wallet.viewModel.FocusViewModel
import org.welnovel.ui.wallet.viewModel.FunctionViewModel
import org.welnovel.ui.wallet.viewModel.WalletViewModel

/**
 * The coin wallet as a screen of its own: assets, the function buttons and the watchlist, filled
 * by WalletViewModel from the wallet's main info.
 */
class WalletActivity : BaseWalletFragment() {

    private lateinit var mBinding: ActivityWalletBinding

    override fun createView(context: Context): View {
        // One profile is shared by the action bar and all three sections, so their colours agree.
        val profile = WalletProfile(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(profile.wallet)
        actionBar.setBackgroundColor(profile.backgroundColor)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_wallet, null)
        // !! throws if the inflated layout has no data binding.
        mBinding = DataBindingUtil.bind(fragmentView)!!

        val assetViewModel = AssetViewModel(this, true)
        val focusViewModel = FocusViewModel(this, profile)
        val functionViewModel = FunctionViewModel(this)
        mBinding.profile = profile
        mBinding.walletAsset.profile = profile
        mBinding.walletAsset.viewModel = assetViewModel
        mBinding.walletFocus.profile = profile
        mBinding.walletFocus.viewModel = focusViewModel
        mBinding.walletFunction.profile = profile
        mBinding.walletFunction.viewModel = functionViewModel
        // WalletViewModel receives the same three instances that the sections are bound to.
        mBinding.viewModel = WalletViewModel(this, assetViewModel, focusViewModel, functionViewModel)
        return fragmentView
    }

    /**
     * The wallet tab's colours, plus the watchlist's rise and fall colours: text in the quotation
     * colour, its background the same colour faint.
     */
    class WalletProfile(context: Context) : DigitalWalletView.WalletProfile(context) {
        val itemQuotationRed: Int
            get() = Theme.getColor("key_walletFocusItemQuotationRed")
        val itemQuotationGreen: Int
            get() = Theme.getColor("key_walletFocusItemQuotationGreen")
        val itemQuotationBgRed: Int
            get() = itemQuotationRed and 0x00ffffff or 0x1a000000
        val itemQuotationBgGreen: Int
            get() = itemQuotationGreen and 0x00ffffff or 0x1a000000
    }
}
