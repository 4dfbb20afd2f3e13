/*
 * Builds a wallet password-setting screen whose layout is bound through data binding to a view
 * model, and refreshes that view model when a password-set success notification arrives.
 * createView registers the observer, sets up the action bar, then inflates and binds the layout;
 * onFragmentDestroy removes the observer. didReceivedNotification uses mViewModel, which only
 * createView assigns.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletPasswordSettingBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel

class WalletPasswordSettingActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {
    
    private lateinit var mBinding: ActivityWalletPasswordSettingBinding
    private lateinit var mViewModel: WalletPasswordSettingViewModel

    /**
     * Every id other than setPwdSuccess is ignored.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.setPwdSuccess) {
            mViewModel.updatePasswordState()
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // This removal pairs with the addObserver call in createView, so a destroyed fragment
        // stops receiving setPwdSuccess.
        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
    }

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {

        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)

        actionBar.setTitle(LocaleController.getString("SetPwd", R.string.SetPwd))
        actionBar.setBackgroundColor(TransferActivity.profile.backgroundColor)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only item id -1 finishes the fragment; other ids do nothing.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, which is why InflateParams is suppressed.
        fragmentView = inflater.inflate(R.layout.activity_wallet_password_setting, null)
        // A clickable root view consumes touch events that reach it.
        fragmentView.isClickable = true
        // DataBindingUtil.bind returns null when the view has no binding, and the !! turns that
        // into an exception.
        mBinding = DataBindingUtil.bind(fragmentView)!!
        mViewModel = WalletPasswordSettingViewModel(this)
        mBinding.profile = WalletSettingActivity.profile
        mBinding.viewModel = mViewModel
        return fragmentView
    }

}
