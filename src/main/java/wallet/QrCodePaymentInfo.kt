package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * 在二维码支付中用于二维码内容的解析
 */
data class QrCodePaymentInfo (
        var userId: Int = 0,
        var guid: String = "",
        var username: String = "",
        var coinType: String = ""
) : DataModel
