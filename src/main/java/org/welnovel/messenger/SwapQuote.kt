/*
 * Holds one swap quote between two symbols; every property has a default, so an instance can be
 * built with no arguments.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * Amounts, fee, rate and expire time are strings, while time_create is a Long; PayData is
 * IKeepMembers renamed by the import.
 */
open class SwapQuote(
        val vendor: String = "",
        val type: String = "",
        val network: String = "",
        val status: Int = 0,
        val uid_from: Int = 0,
        val uid_to: Int = 0,
        val from_symbol: String = "",
        val from_amount_usd: String = "",
        val to_symbol: String = "",
        val from_amount: String = "",
        val to_amount: String = "",
        val trade_id: String = "",
        val time_create: Long = 0,
        val transId: String = "",
        val msgId: Int = 0,
        val from_symbol_icon: String = "",
        val to_symbol_icon: String = "",

        val expire_time: String = "",
        val fee_symbol: String = "",
        val fee: String = "",
        val rate: String = ""
) : PayData {

}
