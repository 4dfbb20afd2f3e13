/*
 * Carries the fields of a transfer request, with amount and remark as text and some defaults
 * filled in when an instance is built.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

data class TransferReq(
    var coin_type: String = "",
    var transfertoken: String = "",
    var amount: String = "",//  转账数额
    var to: Int = 0,
    var remark: String = "",//  转账备注
    var pwd: String = "",
    var pubkeyid: Int = 0,
    var dedup: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime.toLong(),
    var nonce: Int = 0,
    var deviceId: String = AndroidUtilities.getDeviceId(),//设备id
    var origin: String = "origin",
    var token: String = "",
    var sign: String = "",
    var payType: String = ""
) : LanguageInfo()
