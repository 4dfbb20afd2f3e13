package wallet

import entity.ItemEntity
import java.io.Serializable

class CoinSettings : BaseModel() {

    data class Assets(
        var balance: ArrayList<Balance> = ArrayList(),
        var sum: Sum = Sum()
    ) : BaseModel() {
        /**
         * Every field has a default, so a no-argument constructor exists; amounts, prices and
         * trends stay unparsed strings, empty until set.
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

        /**
         * Implements ItemEntity rather than Serializable, unlike Balance.
         */
        data class Sum(
            var balance_sum: String = "",
            var currency: String = ""
        ) : ItemEntity
    }


}
