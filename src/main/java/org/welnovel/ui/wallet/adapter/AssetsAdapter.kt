/*
 * Shows a list of wallet asset balances as rows built from the item_asset data-binding layout.
 * Each row gets a fresh AssetItemViewModel wrapping its balance plus the shared AssetViewModel
 * passed to the adapter.
 */
package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemAssetBinding
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.viewModel.AssetItemViewModel
import org.welnovel.ui.wallet.viewModel.AssetViewModel

class AssetsAdapter(val context: Context, val viewModel: AssetViewModel, var data: ArrayList<WalletMainInfo.Assets.Balance>) : RecyclerView.Adapter<AssetsAdapter.AssetViewHolder>() {


    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): AssetsAdapter.AssetViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself; bind
        // stores the binding on the root so onBindViewHolder can retrieve it with findBinding.
        var binding = DataBindingUtil.bind<ItemAssetBinding>(LayoutInflater.from(context).inflate(R.layout.item_asset, parent, false))
        return AssetViewHolder(binding!!.root)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        // If the view carries no binding, the row is left without data.
        DataBindingUtil.findBinding<ItemAssetBinding>(holder.itemView)?.let {
            it.itemViewModel = AssetItemViewModel(data.get(position))
            it.profile = DigitalWalletView.WalletProfile(context)
            it.viewModel = viewModel
            // Applying the bindings at once keeps a recycled row from briefly showing its previous
            // balance.
            it.executePendingBindings()
        }
    }

    open class AssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
