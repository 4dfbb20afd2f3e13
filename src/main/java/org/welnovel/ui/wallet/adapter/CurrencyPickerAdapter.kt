/*
 * Lists currencies as one grouped card. Each row gets a background chosen by its position, a
 * divider unless it is last, a new item view model, and the shared picker view model. The
 * single-row and middle-row backgrounds are built once when the adapter is made. The first-row and
 * last-row backgrounds are built again on every bind from tinted corner drawables. Rows are
 * inflated through CoinItemBindingImpl, and the binding is fetched back from the row view when it
 * is bound.
 */
package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.CoinItemBindingImpl
import org.welnovel.messenger.databinding.CurrencyPickerItemBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.viewModel.CurrencyItemViewModel
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel

class CurrencyPickerAdapter(
    val context: Context,
    val defaultName:String,
    var data: ArrayList<CurrencyPickerData>,
    val viewModel: CurrencyPickerViewModel
):
    RecyclerView.Adapter<CurrencyPickerAdapter.CurrencyViewHolder>() {

    /**
     * Both fixed drawables keep the theme color read at construction. The top and bottom drawables
     * read the color again on each bind.
     */
    private val plainBackground = Theme.createRoundRectDrawable(0, Theme.getColor(Theme.keyBackground))
    private val roundedBackground = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor(Theme.keyBackground))
    var showDivider = true

    private fun topBackground():Drawable{
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // users of the same resource.
        val drawable = context.resources.getDrawable(R.drawable.corner_top_left_right_10).mutate()
        drawable.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.keyBackground),PorterDuff.Mode.SRC_IN)
        return drawable
    }
    private fun bottomBackground():Drawable{
        val drawable = context.resources.getDrawable(R.drawable.corner_bottom_left_right_10).mutate()
        drawable.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.keyBackground),PorterDuff.Mode.SRC_IN)
        return drawable
    }
    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<CurrencyPickerItemBinding>(holder.itemView)
        if (binding != null) {
            // The single-row check must come first, because a lone row is both first and last.
            // With three rows, positions 0, 1 and 2 get the top, plain and bottom backgrounds.
            when {
                itemCount == 1 ->{
                    binding.root.background = roundedBackground
                }
                position == 0 ->{
                    binding.root.background = topBackground()
                }
                position == itemCount - 1 ->{
                    binding.root.background = bottomBackground()
                }
                else -> {
                    binding.root.background = plainBackground
                }
            }
            // With three rows, dividers show under positions 0 and 1 but not under 2. Setting
            // showDivider to false hides every divider.
            binding.divider.visibility = if (showDivider && position >= 0 && position < itemCount - 1) View.VISIBLE else View.GONE
            // The flag passed here is true when this row's coin_name equals defaultName.
            binding.currencyViewModel = CurrencyItemViewModel(context, data[position].coin_name == defaultName, data[position])
            binding.walletViewModel = viewModel
            binding.executePendingBindings() 
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        // CoinItemBindingImpl is the binding of item_currency_picker for these two view models;
        // onBindViewHolder reads it back from the row.
        val binding = CoinItemBindingImpl(DataBindingUtil.getDefaultComponent(),
            LayoutInflater.from(context).inflate(R.layout.item_currency_picker, parent, false)
        )
        return CurrencyViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
