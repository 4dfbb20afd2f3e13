/*
 * Wallet transfer request fields, each defaulting to an empty string or zero.
 */
package org.welnovel.ui.wallet.model

data class WalletTransferReq(
    var coin_type: String = "",
    var amount: String = "",
    var dedup: Long = 0L,
    var pwd: String = "",
    var pubkeyid: Int = 0) : WalletRequest()
