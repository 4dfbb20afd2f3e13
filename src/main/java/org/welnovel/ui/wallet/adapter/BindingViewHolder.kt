package org.welnovel.ui.wallet.adapter

import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.QuoteItemLayoutBinding

class BindingViewHolder(val binding: QuoteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(viewModel: QuoteItemViewModel) {
        // The view model is set before the refresh, so each bind refreshes it.
        binding.quoteViewModel = viewModel
        viewModel.updateDisplay()
    }
}
