/*
 * Holds an asset-balance list adapter in an observable field, starting from an empty list; each
 * balance update swaps in a whole new adapter.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.Context
import androidx.databinding.ObservableField
import java.util.ArrayList
import org.welnovel.ui.wallet.MyAssetActivity
import org.welnovel.ui.wallet.adapter.AssetsAdapter
import org.welnovel.ui.wallet.model.WalletMainInfo

class AssetsListViewModel(val context: MyAssetActivity,val viewModel: AssetViewModel){
    val listAdapter = ObservableField<AssetsAdapter>(AssetsAdapter(context.parentActivity as Context,viewModel,ArrayList<WalletMainInfo.Assets.Balance>()))


    fun updateBalance(balances:ArrayList<WalletMainInfo.Assets.Balance>){
        // Setting a new adapter instance notifies observers of the field, so bound views rebind to
        // it.
        listAdapter.set(AssetsAdapter(context.parentActivity as Context,viewModel,balances))
    }
}
