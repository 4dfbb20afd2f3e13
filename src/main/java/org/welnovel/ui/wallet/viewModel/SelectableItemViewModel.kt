/*
 * Backs one selectable coin-type list item. A click reports this item as checked to the
 * CheckableManager, stores the clicked view's tag as the shared selected position, then runs the
 * onClick callback. The checked state lives in an observable boolean, so bound views follow
 * setChecked and toggle.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import android.widget.Checkable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.welnovel.messenger.databinding.ItemBuyableCoinTypeBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.CheckableManager

class SelectableItemViewModel(
    var position: ObservableField<Int>,
    val onClick: () -> Unit
) : Checkable {
    var listener: CheckableManager? = null
    val state: Int = 0
    var checkedState: ObservableBoolean = ObservableBoolean(false)
    val lightColor = Theme.getColor("key_global_light_color")
    val hintTextColor = Theme.getColor("key_buy_coin_hint_text")

    fun onItemClick(v: View) {

        // Only views bound with the coin type item layout update the selection
        val itemBinding: ItemBuyableCoinTypeBinding? =
            DataBindingUtil.getBinding<ItemBuyableCoinTypeBinding>(v)

        itemBinding?.let {
            listener?.checked(this, true)
            // The view's tag must be an Int holding the item position, otherwise this cast throws.
            position.set(v.tag as Int)
        }
        // Runs even when the view carries no coin type item binding.
        onClick()
    }

    override fun isChecked(): Boolean {
        return checkedState.get()
    }

    override fun setChecked(checked: Boolean) {
        checkedState.set(checked)
    }

    override fun toggle() {
        isChecked = !isChecked
    }
}
