/*
 * Holds a message id and a transaction id; both are empty unless set.
 */
package wallet

data class CancelTransacationReqData(
        var msgId: String = "",
        var transId: String = ""
) : LangVersionRequest()
