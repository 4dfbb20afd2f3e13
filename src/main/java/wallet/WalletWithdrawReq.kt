/*
 * Request data for a withdrawal, with amount and fee kept as strings.
 */
package wallet

/**
 * As a data class, equality and copy cover all eleven constructor properties.
 */
data class WalletWithdrawReq(
        var coin_type: String = "",
        var amount: String = "",
        var to: String = "",
        var dedup: Long = 0,
        var pwd: String = "",
        var remark: String = "",
        var pubkeyid: Int = 0,
        var memo: String = "",
        var fee: String = "",
        var orign: String = "",
        var chain: String = ""
) : LangVersionRequest()
