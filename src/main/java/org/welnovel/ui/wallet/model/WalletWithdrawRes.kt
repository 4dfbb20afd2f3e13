/*
 * Withdrawal response fields; coin_detail defaults to a new WalletMainInfo instance.
 */
package org.welnovel.ui.wallet.model

data class WalletWithdrawRes(
    var result: String = "",
    var orderdetail_url: String = "",
    var coin_detail: WalletMainInfo = WalletMainInfo(),
    var trade_id: Long = 0) : BaseResponse()
