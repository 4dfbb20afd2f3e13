package org.welnovel.ui.wallet.model

//切换钱包法币请求
data class WalletChangeCurrencyReq(
    var action: String = "change",//change操作
    var currency: String = ""     //切换的法币
) :
    WalletRequest()
