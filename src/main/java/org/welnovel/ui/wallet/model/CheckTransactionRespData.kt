package org.welnovel.ui.wallet.model

/**
 * 查询订单信息反馈
 */
data class CheckTransactionRespData(
    var result: Int = 0,
    var order_info: GuaranteedTransactionOrderInfo,
): BaseResponse()
