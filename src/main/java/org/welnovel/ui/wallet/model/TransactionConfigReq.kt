/*
 * A wallet request whose only field is a user id, which defaults to zero.
 */
package org.welnovel.ui.wallet.model

data class TransactionConfigReq(
    var uid: Int = 0
) : WalletRequest()
