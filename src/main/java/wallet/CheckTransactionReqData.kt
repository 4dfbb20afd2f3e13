/*
 * Request pairing a message id with a transaction id, plus inherited lang and version.
 */
package wallet

data class CheckTransactionReqData(var msgId: String = "", var transId: String = "") : LangVersionRequest()
