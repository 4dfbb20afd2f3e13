/*
 * Bundles a request's from and to symbols and amounts (kept as strings), a recipient id, pwd,
 * remark, pubkeyid, dealtoken, fee, fee symbol, rate and a dedup stamp, on top of
 * LangVersionRequest.
 */
package wallet

import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

/**
 * The dedup default runs again for each instance built without that argument, reading the selected
 * account's connection at that moment, while copy() carries over the existing value.
 */
data class TransactionReqData(var from_symbol: String = "",
                              var to_symbol: String = "",
                              var from_amount: String = "",
                              var to_amount: String = "",
                              var to: Int = 0,
                              var dedup: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTimeMillis(),// defaults to the connection's current time
                              var pwd: String = "",
                              var remark: String = "",
                              var pubkeyid: Int = 0,
                              var dealtoken: String = "",
                              var fee: String = "",
                              var fee_symbol: String = "",
                              var rate: String = "") : LangVersionRequest()
