/*
 * Shows a list of FocusListCoin entries in a RecyclerView using data binding. onCreateViewHolder
 * inflates item_add_focus and binds it to the new row view. onBindViewHolder finds that binding
 * again from the item view and fills it with three things: a fresh AddFocusItemViewModel for the
 * row, the shared AddFocusActivity.profile and the adapter's own viewModel. Rows read data at bind
 * time, so assigning a new list to data does not redraw anything until RecyclerView is notified.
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
import org.welnovel.messenger.databinding.ItemAddFocusBinding
import org.welnovel.ui.wallet.AddFocusActivity
import org.welnovel.ui.wallet.model.WalletFocusListResponse.FocusListCoin
import org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel

class AddFocusAdapter(val context: Context, var data: ArrayList<FocusListCoin>, val viewModel: AddFocusViewModel) :
    RecyclerView.Adapter<AddFocusAdapter.AddFocusViewHolder>() {

    open class AddFocusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(holder: AddFocusViewHolder, i: Int) {
        // This finds the binding that onCreateViewHolder attached to the view. If the view has
        // none, the row is left unfilled.
        val binding = DataBindingUtil.getBinding<ItemAddFocusBinding>(holder.itemView)
        binding?.let {
            val item = data.get(i)
            it.itemViewModel = AddFocusItemViewModel(item)
            it.profile = AddFocusActivity.profile
            it.viewModel = viewModel
            // Applies the new values now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            it.executePendingBindings()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddFocusViewHolder {
        val binding = DataBindingUtil.bind<ItemAddFocusBinding>(
            LayoutInflater.from(context).inflate(R.layout.item_add_focus, parent, false)
        )
        // The !! throws if the inflated layout is not a data-binding layout.
        return AddFocusViewHolder(binding!!.root)
    }


    override fun getItemCount(): Int {
        return data.size
    }

}
