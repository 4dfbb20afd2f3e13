/*
 * Holds the fields of a biometric payment request. Every field has a default, so callers can build
 * it empty and set the vars afterwards.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

/**
 * Device id, client user id and current time are read again on each construction, for the account
 * selected then, unless passed in.
 */
data class BiometricPayReq(
        var orderId: String = "",
        var payType: String = "",
        var nonce: Long = 0,
        var pubkeyId: Int = 0,
        var token: String = "",
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var userId: Int = UserConfig.getClientUserId(),
        var amount: String = "",
        var coinType: String = "",
        var sign: String = "",
        var timestamp: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTimeMillis
) : LangVersionRequest()
