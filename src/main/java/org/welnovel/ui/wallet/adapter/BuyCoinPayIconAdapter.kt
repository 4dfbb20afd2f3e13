package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.PayIconItemBinding
import org.welnovel.ui.wallet.viewModel.BuyCoinViewModel

class BuyCoinPayIconAdapter(
    val context: Context,
    val viewModel: BuyCoinViewModel
) :
    RecyclerView.Adapter<BuyCoinPayIconAdapter.PayIconViewHolder>() {

    /**
     * Icons show in insertion order; the same URL may appear twice.
     */
    private var iconUrls = ArrayList<String>()

    fun addIconUrl(url: String) {
        iconUrls.add(url)
        notifyDataSetChanged()
    }

    fun removeIconUrl(url: String) {
        // Drops only the first matching URL; does nothing if absent.
        iconUrls.remove(url)
        notifyDataSetChanged()
    }

    /**
     * Replaces all icons with those of supported pay types, kept in list order.
     */
    fun updateIcons(list: List<PayType>) {
        iconUrls.clear()
        list.forEach {
            if (it.isSupported()) {
                addIconUrl(it.iconUrl())
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PayIconViewHolder, i: Int) {
        val url = iconUrls.get(i)
        // A new PayIconViewModel is built for each bind.
        holder.bind(PayIconViewModel(url))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayIconViewHolder {
        val binding = PayIconItemBinding.inflate((LayoutInflater.from(context)), parent, false)
        // The shared viewModel is set once per holder, not on each bind.
        binding.viewModel = viewModel
        return PayIconViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return iconUrls.size
    }

    class PayIconViewHolder(val binding: PayIconItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vm: PayIconViewModel) {
            binding.item = vm
            vm.refresh()
        }
    }

}
