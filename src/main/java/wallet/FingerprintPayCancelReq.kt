/*
 * Defaults action to "cancel" and payType to "fingerpay"; deviceId is fetched for each instance
 * built without one.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

data class FingerprintPayCancelReq(
        var pubkeyId : Int =0,
        var pwd:String = "",
        var pubkey:String="",
        var action:String = "cancel",
        var deviceId:String = AndroidUtilities.getDeviceId(),
        var payType:String = "fingerpay"
): LangVersionRequest()
