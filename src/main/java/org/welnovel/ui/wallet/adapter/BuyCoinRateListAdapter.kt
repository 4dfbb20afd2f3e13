/*
 * Shows one rate line for each selected payment option. updateData keeps only the selected types
 * and wraps each in an ItemBuyCoinRateVm. It then triggers a full refresh, and each row binding
 * just receives its item.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemBuyCoinRateTextBinding
import org.welnovel.ui.ActionBar.Theme

/**
 * coinType defaults to an empty string, and in this adapter only RateItem reads it.
 */
class BuyCoinRateListAdapter(val coinType:String = ""):RecyclerView.Adapter<BuyCoinRateListAdapter.RateViewHolder>() {
    private var data = ArrayList<ItemBuyCoinRateVm>()

    override fun onBindViewHolder(holder: RateViewHolder, position: Int) {
        // Rows hold no other state, so rebinding a recycled holder only swaps the item it shows.
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateViewHolder {
        val binding = ItemBuyCoinRateTextBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RateViewHolder(binding)
    }
    fun updateData(types:List<BuyCoinPayType>){
        // The list is replaced, not merged, so an input that is empty or has nothing selected
        // leaves the list empty.
        data.clear()
        types.forEach {
            if (it.selected){
                data.add(ItemBuyCoinRateVm(it))
            }
        }
        // A whole-set refresh is used because filtering can add or drop rows at any position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class RateViewHolder(val binding:ItemBuyCoinRateTextBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(vm:ItemBuyCoinRateVm){
            binding.itemVm = vm
        }
    }

    /**
     * Inner, so each row can read the adapter's coinType. The text is built once here, so later
     * edits to type only show after updateData runs again.
     */
    inner class RateItem(val type: BuyCoinPayType) {
        var text:ObservableField<String>
        val color = Theme.getColor("key_buy_coin_main_text")
        init {
            val str = LocaleController.getString("buyCoinRateText",R.string.buyCoinRateText)
            text = ObservableField(String.format(str,type.name,type.symbol,type.rateAmount,coinType))
        }

    }
}
