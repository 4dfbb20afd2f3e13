/*
 * Response data carrying an integer result plus the order's info, atop BaseResponse.
 */
package org.welnovel.ui.wallet.model

/**
 * order_info has no default, so every construction must supply it.
 */
data class TransactionResData(
    var result: Int = 0,
    var order_info: GuaranteedTransactionOrderInfo
): BaseResponse(){}
