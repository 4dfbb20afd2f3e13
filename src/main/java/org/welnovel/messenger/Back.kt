/*
 * Immutable trade record whose fromTrade-prefixed fields describe a second trade; as a data class,
 * equality and copy use all eleven properties.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class Back(
        val action: Long,
        val fromTradeAction: Long,
        val fromTradeId: Long,
        val fromTradeTime: String,
        val fromTradeTo: Int,
        val money: Int,
        val time: String,
        val tradeId: Long,
        val userId: Int,
        val fromTradeStatus: Int,
        val reason: String
) : PayData
