/*
 * Exposes a selectable address list to data binding as an observable adapter, which starts over an
 * empty list.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableField
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.adapter.SelectAddressAdapter
import org.welnovel.ui.wallet.model.WalletAddressRes.WalletAddress as AddressItem

class AddressListViewModel(val context: BaseWalletFragment, val viewModel: SelectAddressViewModel) {
       val listAdapter:ObservableField<SelectAddressAdapter>;

       init {
            listAdapter = ObservableField( SelectAddressAdapter(context.parentActivity, viewModel, arrayListOf<AddressItem>()));

       }

       /**
        * Replaces the whole adapter rather than its data, so observers of listAdapter rebind to a
        * new instance on every call.
        */
       fun updateAddresses(address: ArrayList<AddressItem>){
            listAdapter.set( SelectAddressAdapter(context.parentActivity, viewModel, address));
       }

}
