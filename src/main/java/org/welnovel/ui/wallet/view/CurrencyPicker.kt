/*
 * Shows a separately built bottom sheet that holds the currency list layout; this object itself is
 * never given that layout. The constructor inflates the binding, creates the inner sheet and
 * passes two observable fields to the view model. When the view model writes a chosen position or
 * item into those fields, the change callbacks copy them into currentIndex and selectedData, and a
 * position change also fires callBack. Callers set title, defaultName and the callback first, then
 * call setData, which pushes them into the view model and returns the inner sheet for display.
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
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.Callback
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel

class CurrencyPicker(context: Context, needFocus: Boolean) : BottomSheet(context, needFocus) {

    private lateinit var binding: CurrencyPickerLayoutBinding
    /**
     * The sheet that is actually displayed; dismiss calls and the dismiss listener are forwarded
     * to it rather than handled by this object.
     */
    private var picker: BottomSheet? = null
    private var viewModel: CurrencyPickerViewModel? = null
    var title = LocaleController.getString("wallet_choose_currency", R.string.wallet_choose_currency)
    var selectedData: CurrencyPickerData? = null
    /**
     * These fields are shared with the view model, which writes them, and the callbacks below read
     * them.
     */
    private var selectedPositionField = ObservableField<Int>()
    private var selectedDataField = ObservableField<CurrencyPickerData>()
    var callBack: Callback? = null
    var currentIndex: Int = 0

    var defaultName = ""

    init {
        val builder = BottomSheet.Builder(context, false)
        binding = CurrencyPickerLayoutBinding.inflate(LayoutInflater.from(context))
        picker = builder.setCustomView(binding.root).create()
        picker?.setApplyTopPadding(false)
        picker?.setNeedShadowBg(false)
        picker?.setBackgroundColor(Theme.getColor("key_global_f7f7f7_1c1c1e"))
        picker?.setApplyBottomPadding(false)

        viewModel = CurrencyPickerViewModel(context, selectedPositionField, selectedDataField)
        binding.viewModel = viewModel

        selectedPositionField.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A cleared field falls back to index 0.
                currentIndex = selectedPositionField.get() ?: 0
                if (callBack != null) {
                    callBack?.callback()
                }
            }
        })

        selectedDataField.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                selectedData = selectedDataField.get()
            }
        })
    }

    fun hiddenCloseBtn(){
        binding.ivClose.visibility=View.GONE
    }

    fun setData(
        dataList: ArrayList<CurrencyPickerData>,
        needDivider: Boolean = true
    ): BottomSheet? {
        // title and defaultName are read here, so changes made after setData do not reach the view
        // model; query and title are assigned before updateItems rebuilds the list.
        viewModel?.let {
            it.query = defaultName
            it.title = title
            it.updateItems(dataList, needDivider)
        }
        return picker
    }

    /**
     * Forwarded because the inner sheet, not this object, is the dialog the user sees and closes.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        picker?.setOnDismissListener(listener)
    }

    override fun dismiss() {
        picker?.dismiss()
    }

    fun setSelectedCallback(callback: Callback) {
        this.callBack = callback
    }
}
