/*
 * Immutable record describing an expired payment: amounts, user, chat, trade and order details,
 * plus reason and extra text; every field must be supplied because none has a default.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * Implements the interface imported under the alias PayData, as the other payment classes here do.
 */
data class PaymentExpireInfo(
        val action: Long,
        val currency: String,
        val amount: Int,
        val RPMId: Long,
        val userId: Long,
        val date: String,
        val chatId: Int,
        val chatType: Int,
        val fromTradeAction: Long,
        val fromTradeId: Long,
        val fromTradeTime: String,
        val fromTradeTo: Int,
        val money: Int,
        val time: String,
        val tradeId: Long,
        val fromTradeStatus: Int,
        val reason: String,
        val orderNumber:String,
        val extra: String
                            ) : PayData
