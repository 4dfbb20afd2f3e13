/*
 * Mutable data class extending WalletRequest that holds the fields of one transfer request.
 */
package org.welnovel.ui.wallet.model

/**
 * Every property defaults to empty or zero, so an instance can be built with no arguments.
 */
data class QrCodeTransferReq(
    var pwd: String = "",
    var pubkeyid: Int = 0,
    var amount: String = "",
    var coin_type: String = "",
    var guid: String = "",
    var username: String = "",
    var dedup: Long = 0,
    var payType: String = "",
    var origin: String = ""
) : WalletRequest()
