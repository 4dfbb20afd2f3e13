/*
 * Data holder for a biometric payment request, with order, amount, coin, nonce, key, token and
 * signature fields.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

/**
 * The deviceId, userId and timestamp defaults are read again each time an instance is built
 * without them, using the selected account.
 */
data class BiometricPayReq(
        var orderId: String = "",
        var payType: String = "",
        var nonce: Long = 0L,
        var pubkeyId: Int = 0,
        var token: String = "",
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var userId: Int = UserConfig.getClientUserId(),
        var amount: String = "",
        var coinType: String = "",
        var sign: String = "",
        var timestamp: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime().toLong()
) : LanguageInfo()
