/*
 * Feeds a RecyclerView with one data-bound row per BuyCoinPayType in typeList, wrapping each in an
 * ItemDialogPayTypeSelectVm at bind time. Every row binding also gets the same PayTypeSelectDialog
 * as its list variable.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.databinding.ItemDialogPayTypeSelectBinding
import org.welnovel.ui.wallet.view.PayTypeSelectDialog

class DialogPayTypeSelectAdapter(var typeList: ArrayList<BuyCoinPayType>, private val payTypeSelectDialog: PayTypeSelectDialog) : RecyclerView.Adapter<DialogPayTypeSelectAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemDialogPayTypeSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The dialog is set once at creation rather than per bind because it is the same for every
        // position, so recycled rows keep it and only itemVm changes.
        binding.list = payTypeSelectDialog
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val type = typeList[position]
        // A fresh view model is built on every bind, even when the same position is bound again.
        holder.bind(ItemDialogPayTypeSelectVm(type))
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    class MyHolder(val binding: ItemDialogPayTypeSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vm: ItemDialogPayTypeSelectVm) {
            binding.itemVm = vm
        }
    }
}
