/*
 * One market quote for a symbol; prices and volumes are strings, gain is a double, focus an
 * integer.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class Quote(
        var symbol: String = "",
        var curprice: String = "",
        var high: String = "",
        var low: String = "",
        var amount: String = "",
        var vol: String = "",
        var gain: Double = 0.0,
        var base: String = "",
        var focus: Int = 0
    ) : DataModel
