/*
 * Shows wallet balances in a RecyclerView using data binding. onCreateViewHolder inflates
 * AssetItemBinding, and onBindViewHolder gets that binding back from the row view. It then sets a
 * fresh AssetItemViewModel for the balance at that position, a new WalletProfile built from the
 * adapter's context, and the shared AssetViewModel2. The data list is a plain var, so replacing it
 * needs a separate notify call before the rows change.
 */
package org.welnovel.ui.wallet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.AssetItemBinding
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.viewModel.AssetItemViewModel
import org.welnovel.ui.wallet.viewModel.AssetViewModel2

class AssetAdapter(
    val context: Context,
    val viewModel: AssetViewModel2,
    var data: ArrayList<WalletMainInfo.Assets.Balance>
) :
    RecyclerView.Adapter<AssetAdapter.AssetViewHolder>() {

    open class AssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(holder: AssetViewHolder, i: Int) {
        // The binding is found because the generated inflate call attached it to the root view.
        val binding = DataBindingUtil.getBinding<AssetItemBinding>(holder.itemView)
        binding?.let {
            val item = data.get(i)
            it.item = AssetItemViewModel(item)
            // A new WalletProfile is created on every bind, not once per holder.
            it.profile = DigitalWalletView.WalletProfile(context)
            it.viewModel = viewModel
            // Forces the bound values onto the views immediately, so a recycled row shows the new
            // balance right away.
            it.executePendingBindings()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val binding: AssetItemBinding? = AssetItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return AssetViewHolder(binding!!.root)
    }


    override fun getItemCount(): Int {
        return data.size
    }

}
