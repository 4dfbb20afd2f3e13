/*
 * Shows wallet addresses as rows to pick from, binding each row to its own item view model and to
 * the shared selection view model. Rows are created through DataBindingUtil.bind, so
 * onBindViewHolder can later fetch the same binding from the item view. When the selection in the
 * view model changes, rows only show it after they are bound again.
 */
package org.welnovel.ui.wallet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ItemSelectAddressBinding
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel
import org.welnovel.ui.wallet.viewModel.AddressItemViewModel

class AddressSelectAdapter(val context: Context, val viewModel: SelectAddressViewModel, var data: ArrayList<WalletAddressRes.WalletAddress>)
    : RecyclerView.Adapter<AddressSelectAdapter.AddressViewHolder>() {

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // If the item view carries no binding, getBinding yields null and the row is left unbound.
        DataBindingUtil.getBinding<ItemSelectAddressBinding>(holder.itemView)?.apply {
            // An item is selected when its address equals the currently chosen wallet address
            val selected = this@AddressSelectAdapter.viewModel.walletAddressString != null &&
                    this@AddressSelectAdapter.viewModel.walletAddressString?.get().equals(data[position].address)
            itemViewModel = AddressItemViewModel(context, data[position], selected)
            this.viewModel = this@AddressSelectAdapter.viewModel
            // Applies the new values at once, so a recycled row does not briefly show the previous
            // address's state.
            executePendingBindings()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        // The !! throws if the layout is not a data binding layout, because bind then returns
        // null.
        val binding = DataBindingUtil.bind<ItemSelectAddressBinding>(LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false))!!
        return AddressViewHolder(binding.root)
    }

    /**
     * data is a var read live, so replacing or editing it is only seen after the caller notifies
     * the adapter.
     */
    override fun getItemCount(): Int = data.size

    open class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
