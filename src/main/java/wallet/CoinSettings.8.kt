package wallet

import model.DataModel
import java.util.ArrayList

class CoinSettings : BaseResponse() {

    /**
     * Every property has a default value, so Kotlin also generates a no-argument constructor for
     * each of these classes.
     */
    data class CurrencyConf(
        var currency: String = "",
        var symbol: String = "",
        var state: Int = 0
    ): DataModel

    /**
     * limit is stored as a string and stays "2" unless set.
     */
    data class Precision(
        var coin_type: String = "",
        var limit: String = "2"
    ): DataModel

    data class WalletBroadcast(
        var state: Int = 0,
        var time: Int = 0,
        var info: ArrayList<WalletBroadcastInfo> = ArrayList()
    ): DataModel {
        data class WalletBroadcastInfo(
            var v: String = "",
            var title: String = "",
            var link: String = ""
        ): DataModel
    }
}
