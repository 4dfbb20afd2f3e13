package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.ItemFastBuyCoinBinding
import org.welnovel.ui.wallet.view.BuyCoinView
import org.welnovel.ui.wallet.viewModel.BuyCoinViewModel

class FastBuyCoinSelectAdapter(val profile: BuyCoinView.BuyCoinTheme, val vm: BuyCoinViewModel)
    : RecyclerView.Adapter<FastBuyCoinSelectAdapter.FastBuyCoinViewHolder>() {

    private var data = arrayListOf<FastBuyCoinViewModel>()

    private var selectedItem: FastBuyCoinViewModel? = null

    override fun onBindViewHolder(holder: FastBuyCoinViewHolder, position: Int) {
        val vm = data[position]
        // Recycled rows recompute their selected state from selectedItem, so a row never shows a
        // stale selection.
        vm.setSelected(selectedItem == vm)
        holder.bind(vm)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastBuyCoinViewHolder {
        val binding = ItemFastBuyCoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setProfile(profile)
        binding.setBuyCoinViewModel(vm)
        return FastBuyCoinViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only unchecks the model; no notify is sent, so bound views must observe it.
     */
    fun clearSelection() {
        selectedItem?.setChecked(false)
        selectedItem = null

    }

    /**
     * The previous item is unchecked before the new one is checked, which keeps at most one
     * checked.
     */
    fun selectItem(vm: FastBuyCoinViewModel) {
        selectedItem?.setChecked(false)
        vm.setChecked(true)
        selectedItem = vm
    }

    /**
     * Builds new view models; selectedItem is not reset here.
     */
    fun setAmounts(amounts: List<BuyCoinAmount>) {
        data.clear()
        for (amount in amounts) {
            data.add(FastBuyCoinViewModel(amount))
        }
        notifyDataSetChanged()
    }

    class FastBuyCoinViewHolder(val binding: ItemFastBuyCoinBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: FastBuyCoinViewModel) {
            binding.setViewModel(viewModel)
            // Refresh runs after the view model is attached, so the new binding shows its current
            // state.
            viewModel.refresh()
        }
    }
}
