/*
 * Request data carrying one currency symbol, plus whatever LangVersionRequest adds.
 */
package wallet

data class CurrencyIconReq(
        var symbol: String = ""
): LangVersionRequest()
