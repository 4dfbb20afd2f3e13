/*
 * Holds the asset list adapter in an observable field for data binding, starting with an empty
 * balance list; each balance update builds a new AssetAdapter and sets it, so bound views receive
 * the replacement adapter.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableField
import org.welnovel.ui.wallet.WalletAssetsFragment
import org.welnovel.ui.wallet.adapter.AssetAdapter
import org.welnovel.ui.wallet.model.WalletMainInfo.Assets.Balance

class AssetListBinding(fragment: WalletAssetsFragment, viewModel: AssetViewModel2) {
    val fragment = fragment
    val viewModel = viewModel
    val adapterHolder = ObservableField(AssetAdapter(fragment.parentActivity, viewModel, ArrayList<Balance>()))

    fun updateBalances(balances: ArrayList<Balance>) {
        // A new adapter is built rather than mutating the old one, because only set() on the
        // ObservableField notifies bindings of the change.
        this.adapterHolder.set(AssetAdapter(fragment.parentActivity, viewModel, balances))
    }
}
