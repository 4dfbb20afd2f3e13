/*
 * Request body for cancelling fingerprint pay; action and payType default to fixed strings, and
 * deviceId defaults to the current device's id.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

/**
 * Kotlin evaluates default arguments on each construction, so every instance built without
 * deviceId calls getDeviceId again.
 */
data class FingerprintPayCancelReq(var pubkeyId: Int = 0,
                                   var pwd: String = "",
                                   var pubkey: String = "",
                                   var action: String = "cancel",
                                   var deviceId: String = AndroidUtilities.getDeviceId(),
                                   var payType: String = "fingerpay") : LanguageInfo()
