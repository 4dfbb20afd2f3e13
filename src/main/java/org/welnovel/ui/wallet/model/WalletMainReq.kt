package org.welnovel.ui.wallet.model

/**
 * 钱包主页参数
 */
open class WalletMainReq(
): WalletRequest()
