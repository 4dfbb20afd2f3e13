/*
 * Lists wallet addresses from item_select_address rows, binding each to its own
 * AddressItemViewModel plus the shared SelectAddressViewModel. The row whose address equals the
 * view model's walletAddressString value is flagged as current. The holder stores nothing, so each
 * binding is looked up again from the row view.
 */
package org.welnovel.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemSelectAddressBinding
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.viewModel.AddressItemViewModel
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel

 class SelectAddressAdapter(val context:Context,val viewModel:SelectAddressViewModel,var data:ArrayList<WalletAddressRes.WalletAddress>) :RecyclerView.Adapter<SelectAddressAdapter.SelectAddressViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAddressViewHolder {
        // The !! throws if the inflated layout is not a data-binding layout.
        val itemBinding:ItemSelectAddressBinding = DataBindingUtil.bind<ItemSelectAddressBinding>(LayoutInflater.from(context).inflate(R.layout.item_select_address,parent,false))!!
        return SelectAddressViewHolder(itemBinding.root)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SelectAddressViewHolder, position: Int) {
        // A row view without a binding is left unbound.
        with(DataBindingUtil.findBinding<ItemSelectAddressBinding>(holder.itemView) ?: return){
            // E.g. a stored value "A" marks only the row whose address is "A" as current.
            val isCurrent = this@SelectAddressAdapter.viewModel!=null && this@SelectAddressAdapter.viewModel.walletAddressString!=null && this@SelectAddressAdapter.viewModel.walletAddressString!!.get().equals(data[position].address)
            this.itemViewModel = AddressItemViewModel(context,data[position],isCurrent)
            this.viewModel = this@SelectAddressAdapter.viewModel
            // Applies bindings now so a recycled row shows the new models at once.
            this.executePendingBindings()
        }
    }

    class SelectAddressViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)
}
