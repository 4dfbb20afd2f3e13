/*
 * Transfer request on top of LangVersionRequest, with amount kept as a string and every field
 * defaulting to empty or zero.
 */
package wallet

data class WalletTransferReq constructor(
    var coin_type: String = "",
    var amount: String = "",
    var dedup: Long = 0,
    var pwd: String = "",
    var pubkeyid: Int = 0
) : LangVersionRequest() {

}
