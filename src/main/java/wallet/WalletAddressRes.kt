/*
 * Wallet address list response, defaulting to an empty list.
 */
package wallet

import java.io.Serializable
import java.util.ArrayList

data class WalletAddressRes(var address: ArrayList<WalletAddress> = ArrayList()):BaseResponse() {

    /**
     * Implements Serializable, so entries can go through Java object serialization.
     */
    data class WalletAddress(var nickname: String = "",
            var address: String = "",
            var cointype: String = "",
            var chain: String = ""
    ): Serializable
}
