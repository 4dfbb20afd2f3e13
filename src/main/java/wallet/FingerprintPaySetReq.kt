/*
 * Request body for setting fingerprint pay; action and pay type default to set and fingerpay.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

data class FingerprintPaySetReq (
        var pubkeyId: Int = 0,
        var pwd: String = "",
        var pubkey: String = "",
        var action: String = "set",
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var payType: String = "fingerpay"
): LangVersionRequest()
