/*
 * Wallet request carrying a list of coin types, empty by default.
 */
package org.welnovel.ui.wallet.model

data class WalletChargeAddressReq(
    var coin_type: ArrayList<String> = ArrayList() //货币类型
) :
    WalletRequest()
