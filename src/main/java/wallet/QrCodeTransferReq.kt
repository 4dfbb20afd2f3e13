/*
 * Gathers the fields of one QR-code transfer as a mutable LangVersionRequest data class.
 */
package wallet

/**
 * Every field has a default, so callers set only what they need.
 */
data class QrCodeTransferReq(
        var pwd: String = "",
        var pubkeyid: Int = 0,
        var amount: String = "",
        var coin_type: String = "",
        var guid: String = "",
        var username: String = "",
        var dedup: Long = 0,
        var payType: String = "",
        var origin: String = ""
) : LangVersionRequest()
