/*
 * Shows a list of wallet addresses for the user to pick from. Arguments can carry the address list
 * and the two observable fields holding the current selection; when the list is present, all three
 * replace the defaults. SelectAddressViewModel receives those fields, and AddressListViewModel
 * wraps it, so picking a row in the list updates the same fields. Both view models are then bound
 * to the layout.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletAddressBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.viewModel.AddressListViewModel
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel

class WalletAddressSelectFragment : BaseWalletFragment() {

    private lateinit var theme: DigitalWalletView.WalletProfile
    private lateinit var selectAddressViewModel: SelectAddressViewModel
    private lateinit var addressListViewModel: AddressListViewModel
    private lateinit var binding: ActivityWalletAddressBinding


    var addresses: ArrayList<WalletAddressRes.WalletAddress>? = null
    /**
     * Defaults used only when arguments carry no address list.
     */
    var currentWalletAddressString = ObservableField("")
    var currentWalletAddress = ObservableField<WalletAddressRes.WalletAddress>()

    override fun createView(context: Context?): View {
        actionBar.title =
                LocaleController.getString("wallet_choose_address_2", R.string.wallet_choose_address_2)
        actionBar.backButtonImage = R.drawable.ic_ab_back
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }

        })

        val bundle = arguments
        // Only the list's presence is checked; the two selection fields are read on the assumption
        // that they accompany it, and a missing one makes its non-null cast throw.
        if (bundle != null && bundle.getSerializable("walletAddressList") != null) {
            addresses = bundle.getSerializable("walletAddressList") as ArrayList<WalletAddressRes.WalletAddress>
            currentWalletAddressString = bundle.getSerializable("currentWalletAddressString") as ObservableField<String>
            currentWalletAddress = bundle.getSerializable("currentWalletAddress") as ObservableField<WalletAddressRes.WalletAddress>
        }

        // The profile is built from parentActivity and is used here only for the action bar
        // colour.
        theme = DigitalWalletView.WalletProfile(parentActivity)

        actionBar.setBackgroundColor(theme.backgroundColor)

        val inflater = LayoutInflater.from(context)
        fragmentView = inflater.inflate(R.layout.activity_wallet_address, null).apply {
            setBackgroundColor(Theme.getColor("key_walletBg"))
        }
        binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(fragmentView) as ActivityWalletAddressBinding

        // Created first because AddressListViewModel takes it as a constructor argument.
        selectAddressViewModel = SelectAddressViewModel(this@WalletAddressSelectFragment, currentWalletAddressString, currentWalletAddress)
        addressListViewModel = AddressListViewModel(this@WalletAddressSelectFragment, selectAddressViewModel)

        // With no addresses from arguments, updateAddresses is never called.
        addresses?.also { addressListViewModel.updateAddresses(it) }

        // addressList needs a layout manager before it can show any rows.
        binding.addressList.layoutManager = LinearLayoutManager(context)
        binding.viewModel = selectAddressViewModel
        binding.listViewModel = addressListViewModel


        return fragmentView
    }


}
