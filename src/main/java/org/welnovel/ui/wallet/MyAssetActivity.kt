/*
 * Shows the user's total assets and one row per coin through two view models bound to one layout.
 * The observers are added in canKeepAlive and removed in markFinishing. createFragmentView builds
 * the bindings and at once shows the assets held in the shared fullWalletInfo. A
 * walletAssetsUpdated notification replaces the shared assets and redraws. walletBalanceChanged
 * redraws from the assets already stored.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityMyAssetBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.viewModel.AssetViewModel
import org.welnovel.ui.wallet.viewModel.AssetsListViewModel

/**
 * The user's own assets: the total on top (tapping it switches the currency) and one row per coin.
 */
class MyAssetActivity : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    private lateinit var mBinding: ActivityMyAssetBinding
    private lateinit var mViewModel: AssetViewModel
    private lateinit var mListViewModel: AssetsListViewModel

    override fun canKeepAlive(): Boolean {
        // These registrations pair with the removals in markFinishing.
        notificationCenter.addObserver(this, NotificationCenter.walletAssetsUpdated)
        notificationCenter.addObserver(this, NotificationCenter.walletBalanceChanged)
        return super.canKeepAlive()
    }

    override fun markFinishing() {
        notificationCenter.removeObserver(this, NotificationCenter.walletAssetsUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.walletBalanceChanged)
        super.markFinishing()
    }

    override fun createFragmentView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("asset", R.string.wallet_assets))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // The layout is inflated with no parent and becomes the fragment's root view.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_my_asset, null)
        // !! throws if the inflated layout has no data binding.
        mBinding = DataBindingUtil.bind(fragmentView)!!
        mViewModel = AssetViewModel(this, true)
        // The list view model is built on the asset view model and works with it.
        mListViewModel = AssetsListViewModel(this, mViewModel)
        mBinding.profile = DigitalWalletView.WalletProfile(context)
        mBinding.viewModel = mViewModel
        mBinding.mainViewModel = mListViewModel
        // The stored assets are shown at once, so the screen is filled before any notification
        // arrives.
        showAssets(fullWalletInfo.assets)
        return fragmentView
    }

    private fun showAssets(assets: WalletMainInfo.Assets) {
        // Both view models take the same Assets: the asset view model gets all of it, the list
        // gets only its balance.
        mViewModel.refreshAssets(assets, false)
        mListViewModel.updateBalance(assets.balance)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.walletAssetsUpdated -> {
                val assets = args[0] as WalletMainInfo.Assets
                // The shared store is updated first, so later balance-change redraws and reopened
                // screens see the new assets.
                fullWalletInfo.assets = assets
                showAssets(assets)
            }
            // No payload is read; the stored assets are shown again.
            NotificationCenter.walletBalanceChanged -> showAssets(fullWalletInfo.assets)
        }
    }
}
