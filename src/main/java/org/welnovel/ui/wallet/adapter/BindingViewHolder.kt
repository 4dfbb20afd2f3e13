package org.welnovel.ui.wallet.adapter

import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.QuoteItemLayoutBinding

class BindingViewHolder(val binding: QuoteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(viewModel: QuoteAdapter) {
        // The adapter is set before refresh, so each bind refreshes it.
        binding.setAdapter(viewModel)
        viewModel.refresh()
    }
}
