/*
 * Holds the fields of a biometric payment signing request, extending the imported JsonModel under
 * its alias BiometricBaseData.
 */
package wallet

import org.welnovel.ui.wallet.model.JsonModel as BiometricBaseData
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig

/**
 * Defaults for deviceId and userId are worked out again on each construction, from the currently
 * selected account.
 */
data class BiometricPayReqSign(
    var orderId: String = "",
    var payType: String = "",
    var nonce: Long = 0,
    var pubkeyId: Int = 0,
    var token: String = "",
    var deviceId: String = AndroidUtilities.getDeviceId(),
    var userId: Int = UserConfig.getInstance(UserConfig.getSelectedAccount()).getClientUserId(),
    var amount:String = "",
    var coinType:String = ""
) : BiometricBaseData()
