/*
 * Holds one market quote; every field has a default, so a Quote can be built with no arguments.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class Quote(
    var symbol: String = "",
    var curprice: String = "",
    var high: String = "",
    var low: String = "",
    var amount: String = "",
    var vol: String = "",
    var gain: Double = 0.toDouble(),
    var base: String = "",
    var focus: Int = 0
) : ModelItem
