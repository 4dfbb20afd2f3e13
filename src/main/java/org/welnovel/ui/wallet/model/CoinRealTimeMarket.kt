/*
 * Immutable coin market record with a numeric rate, while trendsper and open stay strings.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class CoinRealTimeMarket(val symbol: String, val rate: Double, val trendsper: String, val open: String) : ModelItem
