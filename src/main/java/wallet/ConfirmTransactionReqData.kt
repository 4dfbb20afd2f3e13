/*
 * Request data for confirming a transaction; every field defaults to zero or empty.
 */
package wallet

data class ConfirmTransactionReqData(
        var uid: Int = 0,
        var transId: String = "",
        var msgId: String = "",
        var pwd: String = "",
        var pubkeyid: Int = 0
) : LangVersionRequest()
