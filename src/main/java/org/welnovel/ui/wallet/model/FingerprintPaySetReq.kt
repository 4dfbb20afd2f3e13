/*
 * Holds a payment-setting request whose defaults are action "set" and payType "fingerpay"; the
 * deviceId default is fetched anew at each construction.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

data class FingerprintPaySetReq(var pubkeyId: Int = 0, var pwd: String = "", var pubkey: String = "",
                                var action: String = "set", var deviceId: String = AndroidUtilities.getDeviceId(),
                                var payType: String = "fingerpay") : LanguageInfo()
