/*
 * Shows one data-bound row per WalletMainInfo.CoinDetail in data, styled from a
 * DigitalWalletView.WalletProfile. Each row gets the shared profile and FocusViewModelMain when
 * created, plus its own FocusItemViewModel, which onBindViewHolder fills with the detail at that
 * position. updateItem swaps one coin's entry in place, while updateData replaces the whole list
 * and redraws everything.
 */
package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemWalletFocusMainBinding
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.viewModel.FocusItemViewModel
import org.welnovel.ui.wallet.viewModel.FocusViewModelMain

class FocusAdapterMain(val context: Context, val profile: DigitalWalletView.WalletProfile, var data: ArrayList<WalletMainInfo.CoinDetail>, val viewModel: FocusViewModelMain) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's context, not the parent's; bind returns a nullable binding,
        // and the !! below throws if it is null.
        val binding = DataBindingUtil.bind<ItemWalletFocusMainBinding>(LayoutInflater.from(context).inflate(R.layout.item_wallet_focus_main, parent, false))
        binding?.run {
            this.profile = this@FocusAdapterMain.profile
            this.viewModel = this@FocusAdapterMain.viewModel
            this.itemViewModel = FocusItemViewModel()
        }
        return FocusViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FocusViewHolder) {
            val binding = holder.binding
            // The background is picked on every bind because a recycled holder can move between
            // the last and other positions; with 3 items only position 2 gets lastItemBg.
            if (position == itemCount - 1) {
                // Skips setting the background when the same drawable is already on the row.
                if (binding.root.background != profile.lastItemBg) {
                    binding.root.background = profile.lastItemBg
                }
            } else {
                if (binding.root.background != profile.focusItemBg)
                    binding.root.background = profile.focusItemBg
            }
            binding.itemViewModel!!.update(data[position])
        }
    }

    fun updateItem(coinType: String, detail: WalletMainInfo.CoinDetail) {
        var index = -1
        for (i in 0 until data.size) {
            // Coin names match regardless of case, so "btc" finds "BTC"; only the first match is
            // replaced, and an unknown coinType changes nothing.
            if (data[i].coin.uppercase(Locale.ROOT) == coinType.uppercase(Locale.ROOT)) {
                index = i
                break
            }
        }
        if (index >= 0) {
            data[index] = detail
            notifyItemChanged(index)
        }
    }

    fun updateData(list: ArrayList<WalletMainInfo.CoinDetail>) {
        // Entries are copied into the existing data list, so later changes to the passed list do
        // not reach the adapter.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    open class FocusViewHolder(val binding: ItemWalletFocusMainBinding) : RecyclerView.ViewHolder(binding.root)
}
