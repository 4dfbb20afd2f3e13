package org.welnovel.ui.wallet.model

/**
 * 币种图标
 */
data class CurrencyIconReq(
    var symbol: String = "", //币种
): WalletRequest()
