/*
 * Holds the state of the currency picker sheet: theme colours and backgrounds, the title and the
 * current list. updateItems stores a list and wraps it in a fresh adapter that receives this view
 * model. selectItem then looks up a pick in that stored list and writes the index and the data
 * into the two observable fields shared with the caller.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter
import org.welnovel.ui.wallet.model.CurrencyPickerData

class CurrencyPickerViewModel(
    val context: Context,
    public var selectedPositionField: ObservableField<Int>,
    public var selectedDataField: ObservableField<CurrencyPickerData>
) {
    val tag = "CurrencyPickerViewModel"
    val adapterField = ObservableField<CurrencyPickerAdapter>()
    private var items: ArrayList<CurrencyPickerData> = arrayListOf()
    var query = ""
    var title: String = LocaleController.getString("wallet_choose_currency", R.string.wallet_choose_currency)

    val backgroundColor = Theme.getColorByKey("key_global_f7f7f7_1c1c1e")
    val headerColor = Theme.getColorByKey(Theme.keyHeaderColor)
    val textColor = Theme.getColorByKey("key_global_general_text_color")

    val panelColor: Int
        get() = Color.parseColor(if (Theme.isDarkTheme()) "#282828" else "#E6E6E6")

    val listBackgroundColor: Int
        get() = context.resources.getColor(if (Theme.isDarkTheme()) R.color.color1c1c1e else R.color.colorf7f7f7)

    val listBackground: Drawable
        get() = context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.currency_picker_listview_bg_dark else R.drawable.currency_picker_listview_bg)

    val titleBackground: Drawable
        get() = context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.currency_picker_title_bg_dark else R.drawable.currency_picker_title_bg)

    /**
     * Matches by coin_name, so with duplicate names the last index wins; with no match the
     * position field keeps its old value while the data field still changes.
     */
    fun selectItem(data: CurrencyPickerData) {
        items.forEachIndexed { i, c ->
            if (data.coin_name == c.coin_name) {
                selectedPositionField.set(i)
            }
        }
        selectedDataField.set(data)
    }

    fun updateItems(dataList: ArrayList<CurrencyPickerData>, showHeader: Boolean) {
        // The list is kept by reference, so selectItem indexes the same list the adapter was built
        // from.
        this.items = dataList
        // query is read only here, so a change to it takes effect at the next updateItems.
        adapterField.set(CurrencyPickerAdapter(context, query, dataList, this))
        adapterField.get()?.showDivider = showHeader
    }
}
