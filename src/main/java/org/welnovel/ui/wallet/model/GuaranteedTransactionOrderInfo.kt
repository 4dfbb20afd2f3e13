/*
 * Holds one guaranteed transaction order as mutable properties, each defaulting to an empty string
 * or zero, so an instance can be built with no arguments and filled field by field.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * Because all nineteen properties sit in the primary constructor, the generated equality and copy
 * cover every one of them.
 */
data class GuaranteedTransactionOrderInfo(
    var transId: String = "",
    var status: Int = 0,
    var uid_from: Int = 0,
    var uid_to: Int = 0,
    var from_amount: String = "",
    var to_amount: String = "",
    var from_symbol: String = "",
    var to_symbol: String = "",
    var msgId: String = "",
    var from_symbol_icon: String = "",
    var to_symbol_icon: String = "",
    var create_time: Long = 0,
    var oper_time: Long = 0,
    var from_amount_usd: String = "",
    var expire_time: String = "",
    var fee: String = "",
    var fee_symbol: String = "",
    var rate: String = "",
    var over_prop: String = ""
) : DataModel
