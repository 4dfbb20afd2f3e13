package org.welnovel.ui.wallet.model

//切换钱包法币响应
data class WalletChangeCurrencyRs(
    var result: Boolean = false,
    var coin_detail: WalletMainInfo = WalletMainInfo()
) :
    BaseResponse()
