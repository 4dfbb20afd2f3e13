package org.welnovel.ui.wallet.model

import java.io.Serializable
import model.ModelItem

class WalletMainInfo : BaseResponse() {

    
    class CoinConf : Serializable {

        /**
         * number has no default, so PayType has no no-argument constructor.
         */
        data class PayType(
            var number: Int,
            var name: String = "",
            var payIconUrl: String = ""
        ): ModelItem

        /**
         * Amounts are decimal strings defaulting to "0.00", so parse them before comparing.
         */
        data class Limit(
            var SINGLE_LIMIT: String = "0.00",
            var DAY_LIMIT: String = "0.00",
            var SUM_LIMIT: String = "0.00"
        ): ModelItem

        
        data class CoinPrice(
            var PRICE: String = "0",
            var FIAT: String = "",
            var SYMBOL: String = ""
        ): ModelItem
    }
}
