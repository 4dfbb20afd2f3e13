/*
 * Trade id and uri are required; both time strings default to empty.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class RechargeData (val tradeId: Long, val uri: String, val timeBegin :String = "", val timeEnd: String = "" ): PayData
