/*
 * Request data with a public key, its id, a password, device id, action and pay type.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

/**
 * The device id default calls AndroidUtilities.getDeviceId() anew for each instance built without
 * one.
 */
data class NosecretpaySetReq(
    var pubkeyId: Int = 0,
    var pwd: String = "",
    var pubkey: String = "",
    var action: String = "set",
    var deviceId: String = AndroidUtilities.getDeviceId(),
    var payType: String = "nosecrectpay"
) : LanguageInfo()
