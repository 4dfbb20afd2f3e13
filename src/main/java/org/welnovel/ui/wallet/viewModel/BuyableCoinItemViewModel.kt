/*
 * Backs one selectable coin-type item. Its checked state lives in an observable boolean that the
 * Checkable methods read and write. A click marks the item checked through an optional shared
 * manager, records the view's tag as the selected position, then runs the callback.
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

class BuyableCoinItemViewModel(var position:ObservableField<Int>,val onClick:()->Unit) :Checkable {
    override fun isChecked(): Boolean {
        return checkedStatus.get()
    }

    override fun toggle() {
        isChecked = !checkedStatus.get()
    }

    override fun setChecked(checked: Boolean) {
        checkedStatus.set(checked)
    }

    var checkedStatus = ObservableBoolean(false)
    val checkedColor = Theme.getColor("key_global_light_color")
    val textUncheckedColor = Theme.getColor("key_buy_coin_hint_text")
    var underUncheckedColor = 0
        private set
    var checkableManager:CheckableManager? = null

    fun click(v:View){
        // The manager update and the position change happen only when the view carries this item
        // binding, while onClick runs either way.
        if((DataBindingUtil.getBinding(v) as ItemBuyableCoinTypeBinding?) != null){
            checkableManager?.checked(this,true)
            position.set(v.tag as Int)
        }
        onClick.invoke()
    }
}
