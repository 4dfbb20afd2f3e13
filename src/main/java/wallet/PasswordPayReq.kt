/*
 * Password payment request: callers set the order and credential fields.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager

data class PasswordPayReq(
    var orderId: String = "", // 订单ID
    var payType: String = "", // 支付类型
    var nonce: Long = 0, // 随机数
    var pubkeyId: Int = 0, // 密钥ID
    var token: String = "", // 凭证
    var deviceId: String = AndroidUtilities.getDeviceId(), // 设备唯一ID
    var userId: Int = UserConfig.getCurrentUserId(), // 用户ID
    var timestamp: Long = ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTimeMillis() //时间戳
):LangVersionRequest()
