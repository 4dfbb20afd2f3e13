/*
 * Carries wallet withdrawal request fields, each defaulting to an empty string or zero.
 */
package org.welnovel.ui.wallet.model

data class WalletWithdrawReq(
    var coin_type: String = "",
    var amount: String = "",
    var to: String = "",
    var dedup: Long = 0L,
    var pwd: String = "",
    var remark: String = "",
    var pubkeyid: Int = 0,
    var memo: String = "",
    var fee: String = "",
    var orign: String = "",
    var chain: String = ""
) : WalletRequest()
