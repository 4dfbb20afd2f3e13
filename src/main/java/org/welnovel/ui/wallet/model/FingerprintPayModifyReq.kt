/*
 * Request body for modifying fingerprint pay; it matches the cancel request except for the extra
 * token field and the action string "modify".
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

/**
 * If deviceId is omitted, AndroidUtilities.getDeviceId() is called anew for each instance.
 */
data class FingerprintPayModifyReq(var pubkeyId: Int = 0,
                                   var pwd: String = "",
                                   var pubkey: String = "",
                                   var token: String = "",
                                   var action: String = "modify",
                                   var deviceId: String = AndroidUtilities.getDeviceId(),
                                   var payType: String = "fingerpay") : LanguageInfo()
