/*
 * Serializable award settings: an on/off flag, a coin type, min and max kept as strings, a URL and
 * a list of per-coin entries.
 */
package org.welnovel.messenger

import java.io.Serializable

data class AwardConfig(
        var award: Boolean = false,
        var cointype: String = "",
        var min: String = "0",
        var max: String = "0",
        var url: String = "",
        var coins: ArrayList<AwardCoinConfig> = arrayListOf()
) :Serializable{
    /**
     * Per-coin values, with price strings, an icon and decimal places defaulting to 2.
     */
    data class AwardCoinConfig constructor(
            var cointype: String = "",
            var usd: String = "",
            var cny: String = "",
            var decimal: Int = 2,
            var icon: String = "",
            var min: String = "0",
            var max: String = "0"
    ): Serializable
}
