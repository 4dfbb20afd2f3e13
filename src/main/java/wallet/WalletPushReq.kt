/*
 * Carries one active string as a LangVersionRequest subtype.
 */
package wallet

/**
 * The active field stays empty unless the caller sets it.
 */
data class WalletPushReq(
        var active: String = ""
) : LangVersionRequest()
