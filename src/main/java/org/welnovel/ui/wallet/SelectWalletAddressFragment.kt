/*
 * Shows a list of wallet addresses for the user to pick from. The caller passes the list and two
 * observable fields through the fragment arguments. createView reads these arguments and colours
 * the action bar from a WalletProfile built on the host activity. It then binds two view models to
 * the layout: SelectAddressViewModel holds the two selection observables, and AddressListViewModel
 * wraps it and is filled with the address list. The list view model takes the selection model in
 * its constructor, so the selection model must be created first.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletAddressBinding
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.viewModel.AddressListViewModel
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel
import org.welnovel.ui.wallet.model.WalletAddressRes

class SelectWalletAddressFragment : BaseWalletFragment() {
   /**
    * Stays null unless the arguments include a walletAddressList entry.
    */
   var walletAddressList: ArrayList<WalletAddressRes.WalletAddress>? = null
   /**
    * Starts as an empty observable and is replaced by the one from the arguments only when a list
    * is supplied.
    */
   var currentWalletAddressString:ObservableField<String> = ObservableField("")
   var currentWalletAddress: ObservableField<WalletAddressRes.WalletAddress> = ObservableField()
   private var themeDelegate:DigitalWalletView.WalletProfile? = null
   private lateinit var selectAddressViewModel:SelectAddressViewModel
   private lateinit var addressListViewModel: AddressListViewModel
   private lateinit var  mBinding: ActivityWalletAddressBinding

    override fun createView(context: Context?): View {
        actionBar.setTitle(LocaleController.getString("wallet_choose_address_2", R.string.wallet_choose_address_2))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        // Both observable fields are read only inside this check, so they keep their defaults when
        // no list is given. When a list is present, both field keys must be present too, because
        // the casts are to non-null types.
        if (arguments != null && arguments.getSerializable("walletAddressList") != null) {
            walletAddressList = arguments.getSerializable("walletAddressList") as ArrayList<WalletAddressRes.WalletAddress>
            currentWalletAddressString = arguments.getSerializable("currentWalletAddressString") as ObservableField<String>
            currentWalletAddress = arguments.getSerializable("currentWalletAddress") as ObservableField<WalletAddressRes.WalletAddress>
        }

        // Built again on every createView from the host activity. Only its backgroundColor is used
        // here, to colour the action bar.
        themeDelegate =  DigitalWalletView.WalletProfile(parentActivity)
        actionBar.setBackgroundColor(themeDelegate!!.backgroundColor)

        val layoutInflater = LayoutInflater.from(context)
        fragmentView = layoutInflater.inflate(R.layout.activity_wallet_address,null)
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        mBinding = DataBindingUtil.bind<ViewDataBinding>(fragmentView)!! as ActivityWalletAddressBinding
        // The selection observables go to this view model, so a choice is written into the same
        // fields that were passed in the arguments.
        selectAddressViewModel = SelectAddressViewModel(this,currentWalletAddressString,currentWalletAddress)
        addressListViewModel = AddressListViewModel(this,selectAddressViewModel)
        // With no list, updateAddresses is never called.
        walletAddressList?.let { addressListViewModel.updateAddresses(it) }
        mBinding.viewModel = selectAddressViewModel
        mBinding.listViewModel = addressListViewModel
        return fragmentView

    }
}
