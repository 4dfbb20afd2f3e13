/*
 * Holds a request shaped like the fingerprint set request, but with action "get" and no payType
 * field.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

data class GetPayWaySetReq(var pubkeyId: Int = 0, var pwd: String = "", var pubkey: String = "",
                           var action: String = "get", var deviceId: String = AndroidUtilities.getDeviceId()) : LanguageInfo()
