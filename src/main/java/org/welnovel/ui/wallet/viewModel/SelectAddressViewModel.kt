/*
 * Lets the user pick a wallet address: selectAddress writes the choice into both observable fields
 * supplied by the caller, then closes the hosting fragment.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableField
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.WalletAddressRes.WalletAddress as AddressItem

class SelectAddressViewModel(val context: BaseWalletFragment,currentWalletAddressString_: ObservableField<String>, currentWalletAddress_: ObservableField<AddressItem>) {

    private val TAG = "SelectAddressViewModel"

    var walletAddressString : ObservableField<String>? = currentWalletAddressString_
    var walletAddress : ObservableField<AddressItem>? = currentWalletAddress_

    fun selectAddress(address: AddressItem) {
        // Both fields are set before finishFragment runs, so the caller already holds the choice
        // when the screen closes.
        walletAddressString?.set(address.address)
        walletAddress?.set(address)
        context.finishFragment()
    }

}
