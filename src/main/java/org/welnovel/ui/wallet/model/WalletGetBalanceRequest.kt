/*
 * Balance request carrying coin names plus the inherited lang and version.
 */
package org.welnovel.ui.wallet.model

data class WalletGetBalanceRequest(
    var coins: ArrayList<String>
) : WalletRequest()
