/*
 * Carries the fields of a premium order request, with fixed default coin and request types.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

data class PremiumOrderReqData(
    var pwd: String = "",
    var pubkeyid: Int = 0,
    var amount: String = "",
    var orderno: String = "",
    var coin_type: String = "USDT-TRC20",
    var type: String = "viptransfer",
    var dedup: String = ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime().toString()
) : LanguageInfo()
