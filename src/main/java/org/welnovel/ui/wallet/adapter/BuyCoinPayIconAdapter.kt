/*
 * Shows a row of pay-type icons, one for each URL in iconUrls, in list order. Icons can be added
 * or removed one at a time, or rebuilt with updateData from the selected BuyCoinPayType entries.
 * Each change calls notifyDataSetChanged. Every row binds the shared FastBuyCoinVM as mainVm when
 * it is created, and on each bind it gets an ItemPayIconVm for its URL.
 */
package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.ItemPayTypeIconBinding
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM

class BuyCoinPayIconAdapter(
    val context: Context,
    val viewModel: FastBuyCoinVM
) :
    RecyclerView.Adapter<BuyCoinPayIconAdapter.PayIconViewHolder>() {

    /**
     * The list order is the display order. addIcon does not check for duplicates, so the same URL
     * can appear twice.
     */
    private var iconUrls = ArrayList<String>()

    fun addIcon(url: String) {
        iconUrls.add(url)
        notifyDataSetChanged()
    }

    fun removeIconUrl(url: String) {
        // Removes only the first matching URL. An unknown URL changes nothing.
        iconUrls.remove(url)
        notifyDataSetChanged()
    }

    /**
     * Replaces all icons with those of the selected pay types, kept in list order.
     */
    fun updateData(list: List<BuyCoinPayType>) {
        // Clearing first keeps icons of pay types that are no longer selected from staying in the
        // list.
        iconUrls.clear()
        list.forEach {
            if (it.selected) {
                addIcon(it.iconUrl)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PayIconViewHolder, i: Int) {
        val url = iconUrls.get(i)
        // A new ItemPayIconVm is built for each bind.
        holder.bind(ItemPayIconVm(url))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayIconViewHolder {
        val binding = ItemPayTypeIconBinding.inflate((LayoutInflater.from(context)), parent, false)
        // mainVm is the same FastBuyCoinVM for all rows, so it is set once per created holder.
        binding.mainVm = viewModel
        return PayIconViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return iconUrls.size
    }

    class PayIconViewHolder(val binding: ItemPayTypeIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vm: ItemPayIconVm) {
            // The row's binding gets its ItemPayIconVm before update is called on that view model.
            binding.itemVm = vm
            vm.update()
        }
    }

}
