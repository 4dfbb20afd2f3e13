/*
 * Response holding a list of wallet addresses, empty by default.
 */
package org.welnovel.ui.wallet.model

import java.io.Serializable

data class WalletAddressRes(
    var address: ArrayList<WalletAddress> = ArrayList()
) : BaseResponse() {

    /**
     * Each address entry implements Serializable, so it can be written with Java serialization.
     */
    data class WalletAddress(
        var nickname: String = "",
        var address: String = "",
        var cointype: String = "",
        var chain: String = ""
    ): Serializable

}
