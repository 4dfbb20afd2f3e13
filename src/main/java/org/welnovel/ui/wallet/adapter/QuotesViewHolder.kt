/*
 * Row holder that puts a QuoteItemViewModel on its binding and has the model refresh.
 */
package org.welnovel.ui.wallet.adapter

import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.databinding.QuoteItemLayoutBinding

class QuotesViewHolder(val binding: QuoteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: QuoteItemViewModel) {
        binding.quoteViewModel = viewModel
        // Runs after assignment so refreshed values reach bound views.
        viewModel.updateDisplay()
    }
}
