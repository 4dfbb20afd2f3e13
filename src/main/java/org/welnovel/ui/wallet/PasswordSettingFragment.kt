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
import org.welnovel.ui.wallet.viewModel.WalletMenuViewModel

/**
 * Password settings screen. It reuses the wallet settings click handler and refreshes its view
 * model whenever the wallet password changes.
 */
class PasswordSettingFragment : BaseWalletFragment(),NotificationCenter.NotificationCenterDelegate{


    private lateinit var mBinding: ActivityWalletPasswordSettingBinding
    private lateinit var mViewModel: WalletMenuViewModel

    override fun onCreateView(context: Context?): View {
        // Registered on the global center and paired with removeObserver in onDestroyView. Without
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
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context)
            .inflate(R.layout.activity_wallet_password_setting, null)
            .apply { isClickable = true }
        mBinding = DataBindingUtil.bind<ViewDataBinding>(fragmentView)!! as ActivityWalletPasswordSettingBinding
        mViewModel = WalletMenuViewModel(this)
        // Item clicks go through the same handler as WalletSettingFragment.
        mBinding.handler = WalletSettingFragment.SETTING_ITEM_CLICK
        mBinding.viewModel = mViewModel
        return fragmentView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.walletPasswordChanged)
    }

    override fun didReceivedNotification(
        id: Int,
        account: Int,
        vararg args: Any
    ) {
        // Only walletPasswordChanged is registered, so other ids are ignored.
        when (id) {
            NotificationCenter.walletPasswordChanged -> {
                mViewModel.refresh()
            }
        }
    }
}
