/*
 * The deviceId is read from the device whenever an instance is built without one.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities

data class PayConfigReq(var origin: String = "", var symbol: String = "", var amount: String = "", var deviceId: String = AndroidUtilities.getDeviceId()) : LanguageInfo()
