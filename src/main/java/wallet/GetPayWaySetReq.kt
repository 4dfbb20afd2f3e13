/*
 * Request for the pay-way setting; action defaults to get, and the device ID is read at
 * construction.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

data class GetPayWaySetReq (
        var pubkeyId: Int = 0,
        var pwd: String = "",
        var pubkey: String = "",
        var action: String = "get",
        var deviceId: String = AndroidUtilities.getDeviceId()
): LangVersionRequest()
