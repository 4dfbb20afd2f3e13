/*
 * Shows a screen for choosing one wallet address from a list passed in through the fragment
 * arguments. createView reads the list and two ObservableField holders from the arguments,
 * inflates and binds the layout, then builds SelectAddressViewModel around those holders and
 * AddressListViewModel around that selection model. The list model is then filled with the
 * addresses, and both models are handed to the binding.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletAddressBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.viewModel.AddressListViewModel
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel

class SelectAddressActivity:BaseWalletFragment() {

    /**
     * Stays null when the arguments carry no "walletAddressList"; the list model then gets no
     * addresses.
     */
    var walletAddressList: ArrayList<WalletAddressRes.WalletAddress>? =null
    /**
     * Empty default that the selection model uses unless the arguments replace it.
     */
    var currentWalletAddressString:ObservableField<String> = ObservableField("")
    var currentWalletAddress:ObservableField<WalletAddressRes.WalletAddress> = ObservableField()
    private lateinit var mBinding: ActivityWalletAddressBinding
    private lateinit var mProfile:DigitalWalletView.WalletProfile
    private lateinit var selectAddressViewModel: SelectAddressViewModel
    private lateinit var addressListViewModel: AddressListViewModel

    override fun createView(context: Context?): View {

        actionBar.title = LocaleController.getString("wallet_choose_address_2", R.string.wallet_choose_address_2)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the fragment; every other id is ignored.
                if (id == -1 ) {
                    finishFragment()
                }
            }
        })

        arguments?.let {
            // Only the list key is checked, but the two ObservableField keys are cast in the same
            // branch, so callers must supply all three together.
            if (it.getSerializable("walletAddressList") != null) {
                walletAddressList =
                    it.getSerializable("walletAddressList") as ArrayList<WalletAddressRes.WalletAddress>
                currentWalletAddressString =
                    it.getSerializable("currentWalletAddressString") as ObservableField<String>
                currentWalletAddress =
                    it.getSerializable("currentWalletAddress") as ObservableField<WalletAddressRes.WalletAddress>
            }
        }

        // Used here only for the action bar background colour.
        mProfile = DigitalWalletView.WalletProfile(parentActivity)
        actionBar.setBackgroundColor(mProfile.backgroundColor)

        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_wallet_address,null)
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        // The !! throws if the inflated layout has no data binding.
        mBinding = DataBindingUtil.bind(fragmentView)!!

        // The selection model must exist before the list model, which takes it as a constructor
        // argument.
        selectAddressViewModel = SelectAddressViewModel(this, currentWalletAddressString,currentWalletAddress)
        addressListViewModel = AddressListViewModel(this,selectAddressViewModel)
        walletAddressList?.let {
                addressListViewModel.updateAddresses(it)
            }

        mBinding.viewModel = selectAddressViewModel
        mBinding.listViewModel = addressListViewModel

        return fragmentView
    }
}
