package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemPayTypeSelectBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog

class PayTypeSelectListAdapter(
        var typeList: List<PayType>,
        bottomSheetListSelectDialog: BuyCoinPayTypeSelectBottomDialog)
    : RecyclerView.Adapter<PayTypeSelectListAdapter.PayTypeSelectViewHolder>() {

    var selectedItem: PayType? = null

    var bottomSheetDialog: BuyCoinPayTypeSelectBottomDialog = bottomSheetListSelectDialog

    var showCheck = false

    /**
     * Recounted on every read by scanning the whole list.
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
        val data = typeList[position]
        // The last selected item bound becomes selectedItem and the previous one is marked
        // unselected, so the result depends on bind order.
        if (data.selected) {
            selectedItem?.setSelected(false)
            selectedItem = data
        }
        val vm = BuyCoinItemViewModel(typeList[position], showCheck)
        // Only the last row gets the extra bottom space of 8.
        if (position == typeList.size - 1) {
            vm.setBottomSpace(8)
        }
        holder.bind(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeSelectViewHolder {
        val binding =
            ItemPayTypeSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setDialog(bottomSheetDialog)

        // Chosen when the holder is created, so a theme switch only affects newly created holders.
        val id = if (Theme.isNightTheme())
            R.drawable.selector_pay_type_checkbox_night else
            R.drawable.selector_pay_type_checkbox_day

        binding.checkbox.setBackgroundResource(id)

        return PayTypeSelectViewHolder(binding)
    }

    override fun getItemCount() = typeList.size

    /**
     * Replaces the list reference; selectedItem and the selected flags are left untouched.
     */
    fun updateTypeList(typeList: List<PayType>) {
        this.typeList = typeList
        notifyDataSetChanged()
    }

    class PayTypeSelectViewHolder(val binding: ItemPayTypeSelectBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(vm: BuyCoinItemViewModel) {

            binding.setViewModel(vm)
            vm.refresh()
        }
    }
}
