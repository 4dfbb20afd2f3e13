/*
 * Keeps market quotes as a list of per-row item view models, in rows that also share the screen
 * profile and the quotes view model. updateQuotes replaces the whole list, updateQuote patches one
 * row in place by symbol, and sortQuotes reorders the list. Each of them then tells RecyclerView
 * what changed. Binding a row calls updateDisplay, so recycled rows show their new quote.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import org.welnovel.messenger.databinding.QuoteItemLayoutBinding
import org.welnovel.ui.wallet.QuotesActivity
import org.welnovel.ui.wallet.model.Quote
import org.welnovel.ui.wallet.viewModel.QuotesViewModel

class QuotesAdapter(val profile: QuotesActivity.QuotesActivityProfile, val viewModel: QuotesViewModel)
    : RecyclerView.Adapter<QuotesAdapter.QuoteViewHolder>() {

    private var quotes = arrayListOf<QuoteItemViewModel>()


    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        holder.bind(quotes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder {
        val binding = QuoteItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            this.profile = this@QuotesAdapter.profile
            this.viewModel = this@QuotesAdapter.viewModel
        }
        return QuoteViewHolder(binding)
    }

    fun updateQuotes(quotes: ArrayList<Quote>) {
        // The difference is taken before clearing, since the old size is lost afterwards.
        val diff = quotes.size - this.quotes.size
        this.quotes.clear()
        quotes.forEach {
            this.quotes.add(QuoteItemViewModel(it))
        }
        // With 3 old and 5 new quotes, diff is 2, so positions 3 and 4 are inserted. With 5 old
        // and 2 new, diff is -3, so 3 rows are removed starting at position 2.
        if (diff > 0) {
            notifyItemRangeInserted(quotes.size - diff, diff)
        } else if (diff < 0) {
            notifyItemRangeRemoved(quotes.size, -diff)
        }
        // Every remaining row is marked changed, because its contents were replaced even where its
        // position survived.
        notifyItemRangeChanged(0, this.quotes.size)
    }


    fun updateQuote(quote: Quote) {
        // Only the first item with a matching symbol takes the new quote and is refreshed; nothing
        // happens when no item has that symbol.
        quotes.firstOrNull { quote.symbol == it.quote.symbol }?.apply {
            this.quote = quote
            updateDisplay()
        }
    }


    /**
     * Sorts by the column given by abs(order) (1 name, 2 volume, 3 price, 4 change): ascending when order is positive, descending otherwise.
     */
    fun sortQuotes(order: Int) {
        // Volume and price are strings parsed as doubles, and any that fail to parse sort as 0.0.
        // For example, order -3 sorts by price with the highest first. An order of 0 or outside 1
        // to 4 gives no comparator.
        val comparator = when (abs(order)) {
            1 -> if (order > 0) compareBy<QuoteItemViewModel> { it.quote.symbol } else compareByDescending { it.quote.symbol }
            2 -> if (order > 0) compareBy<QuoteItemViewModel> { it.quote.vol.toDoubleOrNull() ?: 0.0 } else compareByDescending { it.quote.vol.toDoubleOrNull() ?: 0.0 }
            3 -> if (order > 0) compareBy<QuoteItemViewModel> { it.quote.curprice.toDoubleOrNull() ?: 0.0 } else compareByDescending { it.quote.curprice.toDoubleOrNull() ?: 0.0 }
            4 -> if (order > 0) compareBy<QuoteItemViewModel> { it.quote.gain } else compareByDescending { it.quote.gain }
            else -> null
        }
        if (comparator != null && quotes.size > 1) {
            quotes.sortWith(comparator)
        }
        // All rows are rebound even when nothing was reordered, since positions may have shifted.
        notifyItemRangeChanged(0, quotes.size)
    }


    override fun getItemCount(): Int = quotes.size

    class QuoteViewHolder(val binding: QuoteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vm: QuoteItemViewModel) {
            binding.quoteViewModel = vm
            vm.updateDisplay()
        }
    }

}
