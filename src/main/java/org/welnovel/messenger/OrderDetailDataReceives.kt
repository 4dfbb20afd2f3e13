/*
 * Holds one order's detail fields and implements the keep-members interface imported as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class OrderDetailDataReceives(
        val extra: String,
        val money: Int,
        val time: String,
        val tradeId: Long,
        val userId: Int
) : PayData
