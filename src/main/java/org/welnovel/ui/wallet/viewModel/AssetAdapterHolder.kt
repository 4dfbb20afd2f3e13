/*
 * Keeps an observable AssetAdapter for data binding. It starts with an empty balance list, and
 * updateBalances swaps in a new adapter built on the given balances, which notifies bound
 * observers.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableField
import java.util.ArrayList
import org.welnovel.ui.wallet.WalletCreateFragment
import org.welnovel.ui.wallet.adapter.AssetAdapter
import wallet.CoinSettings

class AssetAdapterHolder(val context: WalletCreateFragment, val assetViewModel: AssetViewModel2) {

    val adapter: ObservableField<AssetAdapter> = ObservableField(AssetAdapter(context.parentActivity, assetViewModel, ArrayList()))

    fun updateBalances(balances : ArrayList<CoinSettings.Assets.Balance>) {
        adapter.set(AssetAdapter(context.parentActivity, assetViewModel, balances))
    }
}
