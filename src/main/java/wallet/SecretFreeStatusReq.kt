/*
 * Request data whose deviceId default is read from AndroidUtilities each time one is constructed.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

data class SecretFreeStatusReq(
        var action: String = "get", var payType: String = "nosecrectpay",
        var deviceId: String = AndroidUtilities.getDeviceId()
) : LangVersionRequest()
