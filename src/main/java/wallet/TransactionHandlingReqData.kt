/*
 * Carries amount and symbol, plus from_amount and from_symbol, all as strings defaulting empty.
 */
package wallet

data class TransactionHandlingReqData(
    var amount: String = "",
    var symbol: String = "",
    var from_amount: String = "",
    var from_symbol: String = ""
)
    : LangVersionRequest()
