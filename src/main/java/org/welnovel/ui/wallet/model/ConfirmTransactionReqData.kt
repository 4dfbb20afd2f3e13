package org.welnovel.ui.wallet.model

/**
 * client向服务器发送确定交易信息
 */
data class ConfirmTransactionReqData(
    var uid: Int = 0, /*KT 用户Id*/
    var transId: String = "", /*交易流水号*/
    var msgId: String = "", /*消息Id*/
    var pwd: String = "", /*密码*/
    var pubkeyid: Int = 0, /*公钥id*/
): WalletRequest()
