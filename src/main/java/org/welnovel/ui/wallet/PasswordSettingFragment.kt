/*
 * Runs the wallet password setting screen. It inflates and binds the layout to a
 * WalletPasswordSettingViewModel and the shared wallet profile, then listens for
 * walletPasswordChanged so the view model can refresh its password state. The observer is added in
 * onCreateView and removed in onFragmentDestroy, so notifications reach the view model only
 * between those two calls.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletPasswordSettingBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel

class PasswordSettingFragment : BaseWalletFragment(),NotificationCenter.NotificationCenterDelegate{


    /**
     * Both are assigned in onCreateView. Because they are lateinit, reading either one before then
     * throws.
     */
    private lateinit var mBinding: ActivityWalletPasswordSettingBinding
    private lateinit var mViewModel: WalletPasswordSettingViewModel

    override fun onCreateView(context: Context?): View {
        // Registered on the global center and paired with removeObserver in onFragmentDestroy. Without
        // that removal, a destroyed view would still get refresh calls.
        getGlobalNotificationCenter().addObserver(
            this,
            NotificationCenter.walletPasswordChanged
        )
        actionBar.setTitle(LocaleController.getString("SetPwd", R.string.SetPwd))
        actionBar.setBackgroundColor(TransferFragment.helper.bgColor)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled, and it closes the fragment. Any other id is ignored.
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })
        // A clickable root consumes touches that land on its empty areas instead of letting them
        // pass through.
        fragmentView = LayoutInflater.from(context)
            .inflate(R.layout.activity_wallet_password_setting, null)
            .apply { isClickable = true }
        // bind returns a nullable generic binding. The !! throws if the layout is not a data
        // binding layout, and the cast gives access to the generated fields.
        mBinding = DataBindingUtil.bind<ViewDataBinding>(fragmentView)!! as ActivityWalletPasswordSettingBinding
        mViewModel = WalletPasswordSettingViewModel(this)
        // Colours and texts come from the same profile as the wallet settings screen.
        mBinding.profile = WalletSettingActivity.profile
        mBinding.viewModel = mViewModel
        return fragmentView
    }
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.walletPasswordChanged)
    }

    override fun didReceivedNotification(
        id: Int,
        account: Int,
        vararg args: Any
    ) {
        when (id) {
            // Only walletPasswordChanged is acted on. The account and any extra arguments are
            // ignored.
            NotificationCenter.walletPasswordChanged -> {
                mViewModel.updatePasswordState()
            }
        }
    }
}
