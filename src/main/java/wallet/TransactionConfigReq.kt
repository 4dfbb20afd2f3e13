/*
 * Carries only a uid, defaulting to 0, on top of LangVersionRequest.
 */
package wallet

data class TransactionConfigReq (
        var uid:Int = 0
):LangVersionRequest()
