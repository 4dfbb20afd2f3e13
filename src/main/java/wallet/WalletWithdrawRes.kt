/*
 * Withdrawal response model carrying result, order-detail URL, coin settings and trade id.
 */
package wallet

data class WalletWithdrawRes(
        var result: String = "",
        var orderdetail_url: String = "",
        var coin_detail: CoinSettings = CoinSettings(),
        var trade_id: Long = 0
) : BaseResponse()
