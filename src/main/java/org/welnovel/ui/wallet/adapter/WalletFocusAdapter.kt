/*
 * Lists the coins in data, binding each row to its own WalletFocusViewModel together with the
 * shared profile and WalletHomeViewModel2. Binding sets the row background, using lastItemBg for
 * the final row and itemBg for the others, and pushes the CoinDetail at that position into the
 * row's model. updateData refills the list in place, while updateItem swaps one entry matched by
 * coin name and refreshes only that row.
 */
package org.welnovel.ui.wallet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemWalletFocusBinding
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.viewModel.WalletFocusViewModel
import org.welnovel.ui.wallet.viewModel.WalletHomeViewModel2
import java.util.Locale

class WalletFocusAdapter(val context: Context, val profile: DigitalWalletView.WalletProfile
                         , var data: ArrayList<WalletMainInfo.CoinDetail>, val viewModel: WalletHomeViewModel2)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = data.size

    fun updateData(list: ArrayList<WalletMainInfo.CoinDetail>) {
        // Clears and refills the existing data list instead of replacing it, so anyone holding the
        // list given to the constructor sees the new contents.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Matching ignores case through Locale.ROOT uppercasing, so "btc" matches "BTC". Only the
     * first match is replaced, and an unknown coin changes nothing.
     */
    fun updateItem(coinType: String, detail: WalletMainInfo.CoinDetail) {
        var index = -1
        for (i in 0 until itemCount) {
            val coin = data[i].coin.uppercase(Locale.ROOT)
            if (coin == coinType.uppercase(Locale.ROOT)) {
                index = i
                break
            }
        }
        if (index >= 0) {
            data.set(index, detail)
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WalletFocusViewHolder) {
            val binding = holder.binding
            // Which row gets the last-row background depends on itemCount at bind time. updateData
            // rebinds every row, so the background moves to the new final row.
            if (position == itemCount - 1) {
                // The drawable is compared by reference, so it is set only when the row currently
                // shows a different one.
                if (binding.root.getBackground() != profile.lastItemBg) {
                    binding.root.setBackground(profile.lastItemBg)
                }
            } else {
                if (binding.root.getBackground() != profile.itemBg) {
                    binding.root.setBackground(profile.itemBg)
                }
            }
            // onCreateViewHolder always sets a view model before returning the holder, so the
            // assertion holds for holders made by this adapter.
            val vm = binding.getViewModel()!!
            vm.updateDetail(data[position])
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with parent so that it gets layout params but is not attached,
        // and the binding is then taken from the inflated root.
        val binding = DataBindingUtil
                .bind<ItemWalletFocusBinding>(LayoutInflater.from(context).inflate(R.layout.item_wallet_focus_main, parent, false))
        binding?.setProfile(profile)
        binding?.setHomeViewModel(viewModel)
        val vm = WalletFocusViewModel()
        binding?.setViewModel(vm)
        return WalletFocusViewHolder(binding!!)
    }

    open class WalletFocusViewHolder(val binding: ItemWalletFocusBinding) : RecyclerView.ViewHolder(binding.root)
}
