package org.welnovel.ui.wallet.model

/**
 * 查询订单信息
 */
data class CheckTransactionReqData(
    var msgId: String = "", /*订单ID*/
    var transId: String = "", /*交易流水号*/
): WalletRequest()
