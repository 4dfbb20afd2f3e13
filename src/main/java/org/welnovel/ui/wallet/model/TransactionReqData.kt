/*
 * Carries one transfer request between two symbols, with amounts, fee and rate kept as strings.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

/**
 * Omitting dedup makes each construction draw a fresh id from the selected account's
 * ConnectionsManager, while copy() keeps the existing id.
 */
data class TransactionReqData(
        var from_symbol: String="",
        var to_symbol: String="",
        var from_amount: String="",
        var to_amount: String="",
        var to: Int=0,
        var dedup: Long= ConnectionsManager.getInstance(UserConfig.selectedAccount).generateDedupId(),
        var pwd: String="",
        var remark: String="",
        var pubkeyid: Int=0,
        var dealtoken: String="",
        var fee: String="",
        var fee_symbol: String="",
        var rate: String="") : LanguageInfo()
