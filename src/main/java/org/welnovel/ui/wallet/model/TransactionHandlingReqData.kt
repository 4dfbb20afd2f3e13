/*
 * Carries target and source amounts with their symbols, all as strings, for a wallet request.
 */
package org.welnovel.ui.wallet.model

data class TransactionHandlingReqData(
    var amount: String = "",
    var symbol: String = "",
    var from_amount: String = "",
    var from_symbol: String = ""
) : WalletRequest()
