package org.welnovel.ui.wallet.model

/**
 * 关注和取消关注请求参数
 */
open class WalletFocusListReq(
    var action : String = "",
    var coin_type : String = ""
) : WalletRequest()
