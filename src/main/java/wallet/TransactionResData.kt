/*
 * Pairs an integer result code with the returned order info, extending BaseResponse; order_info
 * has no default, so it must always be supplied.
 */
package wallet

import org.welnovel.ui.wallet.model.GuaranteedTransactionOrderInfo as OrderInfo

data class TransactionResData(var result: Int = 0
                              , var order_info: OrderInfo) : BaseResponse()
