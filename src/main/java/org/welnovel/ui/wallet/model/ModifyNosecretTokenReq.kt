/*
 * Holds the fields of a token modify request; the defaults fill in the action, the pay type and
 * this device's id when each instance is built.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

data class ModifyNosecretTokenReq(
        var pubkeyId: Int=0,
        var token: String = "",
        var action: String = "modify",
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var payType: String = "nosecrectpay" ) : LanguageInfo()
