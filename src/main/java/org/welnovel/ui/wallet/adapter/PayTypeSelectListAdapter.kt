/*
 * Shows BuyCoinPayType rows inside a BuyCoinPayTypeSelectBottomDialog. The dialog is set as every
 * row's list model, and each row's checkbox background is chosen by day or night theme. Each bind
 * wraps the type in a fresh ItemSelectPayTypeVm and calls update on it. The selected flags live on
 * the BuyCoinPayType objects themselves, which is why selectedCount reads them from typeList.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemSelectBuyCoinPayTypeBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog

class PayTypeSelectListAdapter(
        var typeList: List<BuyCoinPayType>,
        bottomSheetListSelectDialog: BuyCoinPayTypeSelectBottomDialog)
    : RecyclerView.Adapter<PayTypeSelectListAdapter.PayTypeSelectViewHolder>() {

    var bottomSheetDialog: BuyCoinPayTypeSelectBottomDialog = bottomSheetListSelectDialog

    /**
     * Counts the types whose selected flag is set, recounting on every read; an empty list gives
     * 0.
     */
    val selectedCount: Int
        get() {
            var count = 0
            for (type in typeList) {
                if (type.selected) {
                    count++
                }
            }
            return count
        }


    override fun onBindViewHolder(holder: PayTypeSelectViewHolder, position: Int) {
        val vm = ItemSelectPayTypeVm(typeList[position])
        // Only the last row hides its divider.
        if (position == typeList.size - 1) {
            vm.dividerVis = View.GONE
        }
        holder.bind(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeSelectViewHolder {
        val binding =
            ItemSelectBuyCoinPayTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.listVm = bottomSheetDialog

        // The theme is checked only when a holder is created, so existing holders keep their
        // checkbox background until they are recreated.
        val id = if (Theme.isNightTheme())
            R.drawable.selector_pay_type_checkbox_night else
            R.drawable.selector_pay_type_checkbox_day

        binding.checkBox.setBackgroundResource(id)

        return PayTypeSelectViewHolder(binding)
    }

    override fun getItemCount() = typeList.size

    /**
     * Replaces the list reference; the selected flags are left untouched.
     */
    fun updateTypeList(typeList: List<BuyCoinPayType>) {
        this.typeList = typeList
        notifyDataSetChanged()
    }

    class PayTypeSelectViewHolder(val binding: ItemSelectBuyCoinPayTypeBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(vm: ItemSelectPayTypeVm) {

            binding.itemVm = vm
            // update runs after the binding holds the model, so the values it sets reach the
            // views.
            vm.update()
        }
    }
}
