/*
 * Carries the fields of a biometric payment signing request as a data class.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig

/**
 * The deviceId and userId defaults are read again each time an instance is built.
 */
data class BiometricPayReqSign(
        var orderId:String = "",
        var payType: String = "",
        var nonce:Long = 0,
        var pubkeyId:Int = 0,
        var token:String = "",
        var deviceId:String = AndroidUtilities.getDeviceId(),
        var userId:Int = UserConfig.getClientUserId(),
        var amount:String = "",
        var coinType:String = ""
) :JsonModel() {
}
