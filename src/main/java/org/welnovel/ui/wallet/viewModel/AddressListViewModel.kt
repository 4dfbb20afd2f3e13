package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableField
import org.welnovel.ui.wallet.WalletAddressSelectFragment
import org.welnovel.ui.wallet.adapter.AddressSelectAdapter
import org.welnovel.ui.wallet.model.WalletAddressRes.WalletAddress as AddressItem

class AddressListViewModel(val context: WalletAddressSelectFragment, val viewModel: SelectAddressViewModel) {
       val adapter:ObservableField<AddressSelectAdapter>;

       init {
            // Starts with an empty list so a binding always has an adapter before addresses
            // arrive.
            adapter = ObservableField( AddressSelectAdapter(context.parentActivity, viewModel, arrayListOf<AddressItem>()));

       }

       fun updateAddresses(address: ArrayList<AddressItem>){
            // The whole adapter is replaced, so observers of this field rebind to a new instance.
            adapter.set( AddressSelectAdapter(context.parentActivity, viewModel, address));
       }

}
