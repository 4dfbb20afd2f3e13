/*
 * Shows a list of coin purchase amounts by wrapping each BuyCoinAmount passed to updateData in an
 * ItemFastCoinSelectVm, and tracks at most one selected item. Every row binding shares the same
 * profile and FastBuyCoinVM, while the holder attaches the row's own item model and calls update
 * on it. selected and clearSelection flip the flags on the item models directly and never notify
 * the adapter.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.ItemFastCoinSelectBinding
import org.welnovel.ui.wallet.FastBuyCoinActivity
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM

class FastBuyCoinSelectAdapter(val profile: FastBuyCoinActivity.FastBuyCoinViewProfile, val vm: FastBuyCoinVM)
    : RecyclerView.Adapter<FastBuyCoinSelectAdapter.FastBuyCoinViewHolder>() {

    private var data = arrayListOf<ItemFastCoinSelectVm>()

    private var selectedItem: ItemFastCoinSelectVm? = null

    override fun onBindViewHolder(holder: FastBuyCoinViewHolder, position: Int) {
        val vm = data[position]
        // The flag is recomputed from selectedItem on every bind, so a recycled row never keeps an
        // earlier row's selection.
        vm.updateSelect(selectedItem == vm)
        holder.bind(vm)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastBuyCoinViewHolder {
        val binding = ItemFastCoinSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.profile = profile
        binding.viewModel = vm
        return FastBuyCoinViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun clearSelection() {
        selectedItem?.updateSelect(false)
        selectedItem = null

    }

    fun selected(vm: ItemFastCoinSelectVm) {
        // The old item is cleared first, so that at most one model has its flag set.
        selectedItem?.updateSelect(false)
        vm.updateSelect(true)
        selectedItem = vm
    }

    /**
     * New item models are built on each call, and selectedItem is left as it was.
     */
    fun updateData(amounts: List<BuyCoinAmount>) {
        data.clear()
        for (amount in amounts) {
            data.add(ItemFastCoinSelectVm(amount))
        }
        notifyDataSetChanged()
    }

    class FastBuyCoinViewHolder(val binding: ItemFastCoinSelectBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ItemFastCoinSelectVm) {
            binding.itemVm = viewModel
            viewModel.update()
        }
    }
}
