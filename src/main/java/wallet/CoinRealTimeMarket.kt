/*
 * Immutable market entry for one symbol, with a numeric rate while trendsper and open stay
 * strings.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class CoinRealTimeMarket constructor(
    val symbol: String,
    val rate:Double,
    val trendsper:String,
    val open:String
): DataModel {
}
