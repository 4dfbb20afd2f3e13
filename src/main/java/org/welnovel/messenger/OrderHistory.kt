/*
 * Serializable value record for one order, holding its identifiers, parties, action, status,
 * amount, time fields and an extra string.
 */
package org.welnovel.messenger

import java.io.Serializable

data class OrderHistory(
        val orderNumber: String, val tradeId: Long, val userId: Long, val counterParty: Long,
        val action: Long, val status: Int, val money: Double,
        val time: String, val finishTime: String, val timestamp: Long, val finishTimeStamp: Long, val extra: String) : Serializable
