/*
 * Request that adds a required, mutable list of coin strings to the LangVersionRequest fields.
 */
package wallet

import java.util.ArrayList

data class WalletGetBalanceRequest(
    var coins: ArrayList<String>
) : LangVersionRequest() {
}
