/*
 * Lists pay types in a PayTypeSelectDialog. Every row binding gets the same dialog, plus a fresh
 * PayTypeViewModel built from the PayType at that position.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.databinding.ItemPayTypeBinding
import org.welnovel.ui.wallet.view.PayTypeSelectDialog

class PayTypeAdapter(var typeList: ArrayList<PayType>, private val payTypeSelectDialog: PayTypeSelectDialog)
    : RecyclerView.Adapter<PayTypeAdapter.PayTypeViewHolder>() {

    override fun onBindViewHolder(holder: PayTypeViewHolder, position: Int) {
        val data = typeList[position]
        // A new view model is made on every bind, so no row state carries over when a holder is
        // rebound.
        holder.bind(PayTypeViewModel(data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeViewHolder {
        val binding = ItemPayTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The dialog is set once per holder at creation, because it is the same for every row.
        binding.setDialog(payTypeSelectDialog)
        return PayTypeViewHolder(binding)
    }

    override fun getItemCount() = typeList.size

    class PayTypeViewHolder(val binding: ItemPayTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PayTypeViewModel) {
            binding.setViewModel(data)
        }
    }
}
