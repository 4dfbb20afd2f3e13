/*
 * Holds the mutable fields of a coin transfer request, sent with the language/version data of
 * LangVersionRequest.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

/**
 * Defaults are evaluated at each construction: dedup takes the selected account's
 * ConnectionsManager clock in milliseconds at that moment, and deviceId is read from
 * AndroidUtilities.
 */
data class TransferReq(
        var coin_type: String = "",
        var transfertoken: String = "",
        var amount: String = "",
        var to: Int = 0,
        var remark: String = "",
        var pwd: String = "",
        var pubkeyid: Int = 0,
        var dedup: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTimeMillis(),
        var nonce: Int = 0,
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var origin: String = "origin",
        var token: String = "",
        var sign: String = "",
        var payType: String = ""
) : LangVersionRequest()
