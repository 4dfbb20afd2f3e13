/*
 * Lists wallet currencies, each with a name and an integer state, alongside the BaseResponse
 * fields.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

/**
 * The generated equals and hashCode compare only currency_list, not the inherited fields.
 */
data class WalletCurrencyRes(
    var currency_list: ArrayList<CurrencyListData> = ArrayList()
) : BaseResponse() {

    data class CurrencyListData(
        var currency: String = "",
        var state: Int = 0
    ) : ModelItem
}
