/*
 * Wraps one focus-list coin in observable fields for data binding, copying its logo, type and
 * focus status once at construction.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import wallet.WalletFocusListResponse.FocusListCoin

class CoinDetailViewModel(val data: FocusListCoin) {

    /*
    pic_url 代币logo图片地址
     */
    val picUrl = ObservableField<String>(data.pic_url)
    val coinType = ObservableField<String>(data.coin_type)
    /**
     * Only a focus_status of exactly 1 shows as focused.
     */
    val focusStatus = ObservableBoolean(data.focus_status == 1)

}
