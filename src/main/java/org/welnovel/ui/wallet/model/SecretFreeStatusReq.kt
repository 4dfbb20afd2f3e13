/*
 * Request model whose action and pay type have fixed defaults, and whose device ID is read from
 * AndroidUtilities whenever an instance is built without one.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

data class SecretFreeStatusReq(
  var action: String = "get",
  var payType: String = "nosecrectpay",
  var deviceId: String = AndroidUtilities.getDeviceId()
) : LanguageInfo()
