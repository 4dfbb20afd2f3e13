/*
 * Holds a transaction configuration response: a token and its expiry, flags, limits and one Data
 * entry per coin.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * Because data is an Array, the generated equals and hashCode compare it by reference, not by
 * content.
 */
data class TransactionConfigRes(
    var token: String = "",
    var data: Array<Data>,
    var pwdSetState: Int = 0,
    var token_expire: String = "",
    var trans_expire: Int = 0,
    var max_prop: String = "",
    var over_prop: String = "",
    var have_fee: Int = 0
) : BaseResponse() {
    data class Data(
        var COIN_TYPE: String,
        var BALANCE: String,
        var PIC_URL: String,
        var DEAL_MIN: String = "",
        var DEAL_MAX: String = "",
        var PRECISION: String = "",
        var DEAL_RATE: String = ""
    ) : DataModel
}
