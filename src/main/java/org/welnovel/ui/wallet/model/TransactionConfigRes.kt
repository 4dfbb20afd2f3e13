/*
 * Models a wallet transaction configuration response: top-level token, password-state and limit
 * fields, plus one Data entry per coin with balance, deal bounds, precision and rate as strings.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers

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
    ) : IKeepMembers
}
