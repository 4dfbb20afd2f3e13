/*
 * Carries system-wide limits and fees for recharge, red packets, transfers, withdrawals and c2b
 * payments as one value with read-only fields. Implementing Serializable lets the whole set be
 * passed or stored in serialized form.
 */
package org.welnovel.messenger

import java.io.Serializable

/**
 * Only the two fee fields are Double; every other limit is Long.
 */
data class SystemArgsData(

        val rechargeSingleFee: Double,
        val rechargeSingleMax: Long,
        val rechargeSingleMin: Long,

        val redPacketDailyCountMax: Long,
        val redPacketDailyMoneyMax: Long,
        val redPacketGroupMoneyMax: Long,
        val redPacketSingleMoneyMax: Long,
        val redPacketSingleMoneyMin: Long,
        val redPacketGroupSplitMax: Long,

        val transferDailyCountMax: Long,
        val transferDailyMoneyMax: Long,
        val transferSingleMoneyMax: Long,
        val transferSingleMoneyMin: Long,

        val withdrawDailyCountMax: Long,
        val withdrawSingleFee: Double,
        val withdrawSingleMax: Long,
        val withdrawSingleMin: Long,

        val c2bDailyCountMax: Long,
        val c2bSingleMoneyMin: Long,
        val c2bSingleMoneyMax: Long


) : Serializable
