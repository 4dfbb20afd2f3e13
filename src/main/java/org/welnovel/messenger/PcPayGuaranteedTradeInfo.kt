/*
 * Holds one guaranteed trade record as a DataModel: the sending and receiving user ids, the
 * symbol, amount and icon on each side, a status code, ids and a creation time.
 */
package org.welnovel.messenger

import model.DataModel

/**
 * Every parameter has a default, so the class can be built with no arguments, with strings left
 * empty and numbers zero; amounts are kept as strings, not numbers.
 */
data class PcPayGuaranteedTradeInfo(val vendor: String ="",
                                    val type: String = "",
                                    val network:String ="",
                                    val status: Int =0,
                                    val uid_from: Int = 0,
                                    val uid_to: Int = 0,
                                    val from_symbol: String ="",
                                    val to_symbol: String ="",
                                    val from_amount: String ="",
                                    val to_amount:String="",
                                    val trade_id:String="",
                                    val time_create: Long = 0,
                                    val transId: String = "",
                                    val msgId: Int = 0,
                                    val from_symbol_icon:String ="",
                                    val to_symbol_icon: String ="") : DataModel
