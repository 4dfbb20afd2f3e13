/*
 * Wallet request model that carries a message id and a transaction id.
 */
package org.welnovel.ui.wallet.model

/**
 * Both ids default to empty strings and stay mutable after construction.
 */
data class TransferInfoReq(
    var msgId: String = "",
    var transId: String = ""
) : WalletRequest()
