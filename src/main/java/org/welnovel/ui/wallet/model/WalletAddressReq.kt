/*
 * Wallet request carrying one coin type, which defaults to an empty string.
 */
package org.welnovel.ui.wallet.model

data class WalletAddressReq(
    var coin_type: String = ""  //货币类型
) :
    WalletRequest()
