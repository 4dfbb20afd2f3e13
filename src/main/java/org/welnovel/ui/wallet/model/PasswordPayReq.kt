/*
 * Carries a password payment request whose device, user and time fields fill themselves at
 * construction unless passed in.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

/**
 * Defaults are evaluated per instance, so the timestamp is the selected account's connection time
 * at creation; data-class equality and copy cover only these fields, not inherited LanguageInfo
 * state.
 */
data class PasswordPayReq(
    var orderId: String = "",//订单号
    var payType: String = "",//支付方式
    var nonce: Long = 0,//防重放
    var pubkeyId: Int = 0,//公钥ID
    var token: String = "",//密码字段
    var deviceId: String = AndroidUtilities.getDeviceId(),//设备号
    var userId: Int = UserConfig.getClientUserId(),//用户ID
    var timestamp: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime().toLong()//时间戳
) : LanguageInfo()
