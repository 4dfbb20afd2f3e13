/*
 * Lets the user pick a currency from a list in a bottom sheet and reports the choice. dismiss and
 * setOnDismissListener forward to the inner sheet built in init, and presentCoins fills the list
 * and returns that sheet for the caller to show. Two ObservableFields shared with
 * CurrencyPickerViewModel carry the selection back. A position change stores selectedPosition and
 * fires callback, while a coin change only stores selectedCoin.
 */
package org.welnovel.ui.wallet.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.CurrencyPickerLayoutBinding
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel

class CurrencyPickerDialog(context: Context, needFocus: Boolean) : BottomSheet(context, needFocus) {
    var callback: ActionCallback? = null
    var title = LocaleController.getString("wallet_choose_currency", R.string.wallet_choose_currency)
    var searchText = ""
    private var positionLiveData = ObservableField<Int>()
    private var coinLiveData = ObservableField<CurrencyPickerData>()
    var selectedPosition = 0
    var selectedCoin: CurrencyPickerData? = null
    private lateinit var binding: CurrencyPickerLayoutBinding
    private var dialog: BottomSheet? = null
    private var adapter: CurrencyPickerViewModel? = null

    init {
        // The visible sheet is a separately built BottomSheet hosting the binding's root view
        val builder = BottomSheet.Builder(context, false)
        binding = CurrencyPickerLayoutBinding.inflate(LayoutInflater.from(context))

        dialog = builder.setCustomView(binding.root).create()
        // Swipes and touches outside the sheet do not close it.
        dialog?.setCanDismissWithSwipe(false)
        dialog?.setDismissOnTouchOutside(false)
        dialog?.setFullWidth(true)
        dialog?.setBackgroundColor(Theme.getColor("key_global_f7f7f7_1c1c1e"))
        dialog?.setApplyTopPadding(false)

        binding.rv.layoutManager = LinearLayoutManager(context)

        adapter = CurrencyPickerViewModel(context, positionLiveData, coinLiveData)
        binding.viewModel = adapter

        positionLiveData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // ObservableField.set notifies only when the value changes, so picking the same
                // position again does not fire callback. A null value is read as 0.
                selectedPosition = positionLiveData.get() ?: 0
                callback?.onResult()
            }
        })

        coinLiveData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only stores the coin; callback is fired from the position field alone.
                selectedCoin = coinLiveData.get()
            }
        })
    }

    fun bindCallback(callback: ActionCallback) {
        this.callback = callback
    }

    fun hideFooter() {
        // Hides only the close icon; nothing else in the layout changes.
        binding.ivClose.visibility = View.GONE
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * searchText and title are copied into the view model here, so set them before calling. The
     * sheet is returned but not shown.
     */
    fun presentCoins(dataList: ArrayList<CurrencyPickerData>, needDivider: Boolean = true): BottomSheet? {
        adapter?.let {
            it.query = searchText
            it.title = title
            it.updateItems(dataList, needDivider)
        }
        return dialog
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dialog?.setOnDismissListener(listener)
    }
}
