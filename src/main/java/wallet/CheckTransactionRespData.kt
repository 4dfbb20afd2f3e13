/*
 * Response giving an integer result and the order info; order_info has no default.
 */
package wallet

import org.welnovel.ui.wallet.model.GuaranteedTransactionOrderInfo as OrderInfo

data class CheckTransactionRespData(
    var result: Int = 0,
    var order_info: OrderInfo
) : BaseResponse()
