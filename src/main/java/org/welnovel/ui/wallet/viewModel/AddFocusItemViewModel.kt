/*
 * Wraps one focus-list coin in observable fields for data binding. focused is true only when
 * focus_status equals 1.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import org.welnovel.ui.wallet.model.WalletFocusListResponse

class AddFocusItemViewModel(val data: WalletFocusListResponse.FocusListCoin) {
    val coinIcon = ObservableField<String>(data.pic_url)
    val coinName = ObservableField<String>(data.coin_type)
    val focused = ObservableBoolean(data.focus_status == 1)
}
