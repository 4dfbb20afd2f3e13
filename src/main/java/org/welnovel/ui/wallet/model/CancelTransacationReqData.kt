package org.welnovel.ui.wallet.model

/**
 * 撤销并平移流水
 */
data class CancelTransacationReqData(
    var msgId: String = "", /*订单ID*/
    var transId: String = "", /*交易流水号*/
): WalletRequest()
