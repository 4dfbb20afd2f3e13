package wallet

import model.DataModel
import java.io.Serializable

class CoinSettings : BaseResponse() {

    class CoinConf : Serializable {

        data class CoinPrice(
            var PRICE: String = "0",
            var FIAT: String = "",
            var SYMBOL: String = ""
        ) : DataModel

        data class Chain(
            var name: String = "",
            var usememo: Int = 0,
            var maxWithdraw: String = "",
            var minWithdraw: String = "",
            var maxFee: String = "",
            var minFee: String = ""
        ) : DataModel

        /**
         * Limits are decimal strings defaulting to "0.00", so a missing field still parses as zero
         * rather than empty.
         */
        data class Limit(
            var SINGLE_LIMIT: String = "0.00",
            var DAY_LIMIT: String = "0.00",
            var SUM_LIMIT: String = "0.00"
        ) : DataModel

        /**
         * CHAIN cannot change after construction and falls back to "default" when absent.
         */
        data class BuycoinsAmountLimit(
                val CHAIN: String = "default",
                var MIN: String = "",
                var MAX: String = ""
            ) : DataModel
    }
}
