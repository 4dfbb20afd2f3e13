/*
 * Carries one action string as a LangVersionRequest subtype.
 */
package wallet

/**
 * When the caller omits action, it is "get".
 */
data class WalletCurrencyReq(
        var action: String = "get"
) : LangVersionRequest()
