/*
 * Carries the fields of a payment-setting change request, all defaulted, so it can be built
 * without arguments.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

/**
 * The deviceId default calls AndroidUtilities again for each instance built without one.
 */
data class FingerprintPayModifyReq(
    var pubkeyId: Int = 0,
    var pwd: String = "",
    var pubkey: String = "",
    var token: String = "",
    var action: String = "modify",
    var deviceId: String = AndroidUtilities.getDeviceId(),
    var payType: String = "fingerpay"
) : LangVersionRequest()
