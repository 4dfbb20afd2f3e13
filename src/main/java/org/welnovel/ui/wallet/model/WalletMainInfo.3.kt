package org.welnovel.ui.wallet.model

import java.io.Serializable

class WalletMainInfo : BaseResponse() {




    /**
     * Every property has a default, so Assets can be built with no arguments, giving an empty
     * balance list and an empty Sum.
     */
    data class Assets(
        var balance: ArrayList<Balance> = ArrayList(),
        var sum: Sum = Sum()
    ):BaseResponse() {
        /**
         * Serializable, so any added field must also be serializable. Amounts stay Strings that
         * default to empty, never null.
         */
        data class Balance(
            var open: String = "",
            var coin_type: String = "",
            var pic_url: String = "",
            var balance: String = "",
            var balance_convert: String = "",
            var price: String = "",
            var trends: String = "",
            var trends_percent: String = "",
            var balance_pending: String = "",
            var balance_pending_convert: String = "",
            var balance_locked: String = "",
            var balance_locked_convert: String = "",
            var currency: String = "",
            var coin_sum: String = "",
            var focus: Int = 0
        ) : Serializable

        data class Sum(
            var balance_sum: String = "",
            var currency: String = ""
        ):DataModel.ModelItem
    }
}
