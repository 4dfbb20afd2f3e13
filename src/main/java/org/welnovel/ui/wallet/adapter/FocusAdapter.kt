/*
 * Shows the wallet's coin list in a RecyclerView with one extra row after the coins. Each row is a
 * data-binding layout bound to the shared profile and FocusViewModel and to a per-row
 * FocusItemViewModel. The trailing row gets an empty CoinDetail and is flagged as last.
 */
package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemWalletFocusBinding
import org.welnovel.ui.wallet.WalletActivity
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.viewModel.FocusItemViewModel
import org.welnovel.ui.wallet.viewModel.FocusViewModel

class FocusAdapter(val context: Context, val profile: WalletActivity.WalletProfile,
                   var data: ArrayList<WalletMainInfo.CoinDetail>, val viewModel: FocusViewModel): RecyclerView.Adapter<FocusAdapter.FocusViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FocusViewHolder {
        // The view is inflated without attaching it to the parent. bind links a binding to it so
        // onBindViewHolder can retrieve it with findBinding; the !! throws if the layout yields no
        // binding.
        val binding: ItemWalletFocusBinding? = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_wallet_focus, parent, false))

        return FocusViewHolder(binding!!.root)
    }

    // One extra trailing item is shown after the coin list
    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun onBindViewHolder(holder: FocusViewHolder, position: Int) {
        val binding = DataBindingUtil.findBinding<ItemWalletFocusBinding>(holder.itemView)
        if (binding != null) {

            binding.profile = profile

            binding.viewModel = viewModel

            // The trailing item is bound to an empty coin detail
            val detail = when (position) {
                // With 3 coins, itemCount is 4, so position 3 takes this branch. With an empty
                // list, position 0 does, and no row reads data.
                itemCount - 1 -> {
                    WalletMainInfo.CoinDetail()
                }
                else -> {
                    data[position]
                }
            }

            val isLast = position == itemCount - 1

            binding.itemViewModel = FocusItemViewModel(detail, isLast)

            // Applies the new values immediately, so a recycled row does not draw its previous
            // coin before the next frame.
            binding.executePendingBindings()

        }
    }

    open class FocusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
