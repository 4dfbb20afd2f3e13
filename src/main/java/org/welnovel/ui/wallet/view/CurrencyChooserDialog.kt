/*
 * Shows a currency picker in an inner ActionBarPopup, bottomSheet, built from an inflated
 * CurrencyPickerLayoutBinding. dismiss and setOnDismissListener are forwarded to that inner popup.
 * Two ObservableFields are shared with CurrencyPickerViewModel, and their changes are copied into
 * selectedPosition and selectedCurrency. Callers set searchText and title first, then call
 * updateList and show the popup it returns.
 */
package org.welnovel.ui.wallet.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.CurrencyPickerLayoutBinding
import org.welnovel.ui.ActionBar.ActionBarPopup
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel
import wallet.CurrencyPickerData

class CurrencyChooserDialog(context: Context, needFocus: Boolean) :
    ActionBarPopup(context, needFocus) {

    /**
     * Mirrors positionLiveData. A null value becomes 0.
     */
    var selectedPosition: Int = 0
    var selectedCurrency: CurrencyPickerData? = null
    var selectionCallback: ActionCallback? = null

    /**
     * searchText and title reach the view model only inside updateList. A change made after that
     * call is not shown until updateList is called again.
     */
    var searchText: String = ""
    var title =
        LocaleController.getString("wallet_choose_currency", R.string.wallet_choose_currency)

    private val positionLiveData = ObservableField<Int>()
    private val currencyLiveData = ObservableField<CurrencyPickerData>()

    private var bottomSheet: ActionBarPopup? = null
    private lateinit var binding: CurrencyPickerLayoutBinding
    private var viewModel: CurrencyPickerViewModel? = null


    init {
        val builder = ActionBarPopup.ActionBarPopupBuilder(
            context,
            false,
            Theme.getColor("key_global_f7f7f7_1c1c1e")
        )
        binding = CurrencyPickerLayoutBinding.inflate(LayoutInflater.from(context))
        bottomSheet = builder.setView(binding.root).create()
        bottomSheet?.setFocusable(false)
        bottomSheet?.setOutsideTouchable(false)
        bottomSheet?.setDimBehind(true)
        bottomSheet?.setClippingEnabled(false)
        viewModel = CurrencyPickerViewModel(context, positionLiveData, currencyLiveData)
        binding.viewModel = viewModel
        positionLiveData.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // selectedPosition is updated before selectionCallback runs, so the callback can read
            // the new position. Only position changes run the callback; currency changes do not.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                selectedPosition = positionLiveData.get() ?: 0
                selectionCallback?.run()
            }
        })
        currencyLiveData.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                selectedCurrency = currencyLiveData.get()
            }
        })
    }

    fun hideEmptyView() {
        binding.ivClose.visibility = View.GONE
    }

    fun setCallback(callback: ActionCallback) {
        selectionCallback = callback
    }

    /**
     * Returns the inner bottomSheet popup, not this dialog, and that popup is what the caller
     * shows.
     */
    fun updateList(
        dataList: java.util.ArrayList<CurrencyPickerData>,
        needDivider: Boolean = true
    ): ActionBarPopup? {
        viewModel?.apply {
            this.setSearchText(this@CurrencyChooserDialog.searchText)
            this.setTitle(this@CurrencyChooserDialog.title)
            this.updateCurrencies(dataList, needDivider)
        }
        return bottomSheet
    }

    override fun dismiss() {
        bottomSheet?.dismiss()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        bottomSheet?.setOnDismissListener(listener)
    }
}
